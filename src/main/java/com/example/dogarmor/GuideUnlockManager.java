/*
 * Keeps per-player handbook state in a persistent Fabric attachment holding an unlock bitmask and
 * a flag for the free handbook. The record is immutable, so every change reads the current value
 * with getAttachedOrCreate and stores a new record that carries the other field across.
 * onWolfTamed gives the book only once, and unlock ORs in a single bit. refreshAndGetUnlocks sets
 * all bits, and awardUnlockedRecipes turns a mask into recipe grants.
 */
package com.example.dogarmor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public final class GuideUnlockManager {
    public record GuideData(int unlocks, boolean freeBookGiven) {
        /**
         * Missing fields decode as 0 and false, so saved data that lacks either field still loads.
         */
        public static final Codec<GuideData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.optionalFieldOf("unlocks", 0).forGetter(GuideData::unlocks),
                Codec.BOOL.optionalFieldOf("free_book_given", false).forGetter(GuideData::freeBookGiven)
        ).apply(instance, GuideData::new));
    }

    /**
     * New players start with no unlocks and no book. copyOnDeath keeps the data across respawn, so
     * the free book is not handed out again.
     */
    public static final AttachmentType<GuideData> DATA = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath("dogarmor", "guide_data"),
            builder -> builder.initializer(() -> new GuideData(0, false))
                    .persistent(GuideData.CODEC)
                    .copyOnDeath()
    );

    /**
     * Empty; calling it loads the class, which runs the static DATA registration.
     */
    public static void initialize() {
    }

    public static void onWolfTamed(ServerPlayer player) {
        GuideData data = player.getAttachedOrCreate(DATA);
        if (data.freeBookGiven()) {
            return;
        }
        // The flag is stored before the book is handed out. If the inventory cannot take the book,
        // it is dropped at the player instead.
        player.setAttached(DATA, new GuideData(data.unlocks(), true));
        ItemStack book = new ItemStack(DogArmorMod.DOG_HANDBOOK);
        if (!player.addItem(book)) {
            player.drop(book, false);
        }
        player.sendSystemMessage(Component.translatable("message.dogarmor.handbook_received"));
    }

    public static void unlock(ServerPlayer player, GuideBookRegistry.Unlock unlock) {
        // ALWAYS entries have no stored bit to set.
        if (unlock == GuideBookRegistry.Unlock.ALWAYS) {
            return;
        }
        GuideData data = player.getAttachedOrCreate(DATA);
        // Because OR is idempotent, repeating an unlock changes nothing, and the attachment is
        // rewritten only when a new bit appears.
        int unlocks = data.unlocks() | unlock.bit();
        if (unlocks != data.unlocks()) {
            player.setAttached(DATA, new GuideData(unlocks, data.freeBookGiven()));
        }
    }

    // Grants every unlock bit and stores it before returning the combined mask.
    public static int refreshAndGetUnlocks(ServerPlayer player) {
        GuideData data = player.getAttachedOrCreate(DATA);
        int unlocks = 0;
        for (GuideBookRegistry.Unlock unlock : GuideBookRegistry.Unlock.values()) {
            unlocks |= unlock.bit();
        }
        // The mask is compared before writing, so a mask that is already complete causes no
        // attachment update.
        if (data.unlocks() != unlocks) {
            player.setAttached(DATA, new GuideData(unlocks, data.freeBookGiven()));
        }
        return unlocks;
    }

    public static void awardUnlockedRecipes(ServerPlayer player, int unlocks) {
        List<ResourceKey<Recipe<?>>> recipes = new ArrayList<>();
        for (GuideBookRegistry.GuideChapter chapter : GuideBookRegistry.CHAPTERS) {
            // A page's recipe is granted only when both its chapter and the page itself pass the
            // mask check.
            if (!chapter.unlock().isUnlocked(unlocks)) {
                continue;
            }
            for (GuideBookRegistry.GuidePage page : chapter.pages()) {
                if (page.recipe() != null && page.unlock().isUnlocked(unlocks)) {
                    recipes.add(ResourceKey.create(Registries.RECIPE, page.recipe()));
                }
            }
        }
        player.awardRecipesByKey(recipes);
    }

    private GuideUnlockManager() {
    }
}
