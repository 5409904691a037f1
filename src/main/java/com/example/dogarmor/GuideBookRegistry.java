/*
 * Defines the fixed contents of an in-game guide book as one immutable list of chapters, each
 * holding an ordered list of pages. Every chapter and page carries an unlock requirement that
 * callers test against an integer bitmask, plus an icon item. Pages also carry an acquisition
 * category and may carry a recipe identifier in the "dogarmor" namespace. Translation keys for
 * titles, descriptions and usage text are built by concatenating each id into a fixed prefix, so
 * renaming an id changes its keys. The two page factories differ only in the recipe and the
 * itemTitle flag they set, and all data is built once, when the class first initializes.
 */
package com.example.dogarmor;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class GuideBookRegistry {
    /**
     * Unlock requirements for chapters and pages. ALWAYS has to stay the first constant, because
     * bit() subtracts one from the ordinal for every other constant: STEEL gets 1, MODULES 2,
     * CANNON 4, ALCHEMY 8, LEVELS 16, HELMETS 32 and SULFUR 64. Inserting or reordering constants
     * shifts which bit each unlock reads, so a mask saved earlier would then grant different
     * unlocks.
     */
    public enum Unlock {
        ALWAYS, STEEL, MODULES, CANNON, ALCHEMY, LEVELS, HELMETS, SULFUR;

        // ALWAYS has no bit; every other unlock owns one bit of the mask, in declaration order
        public int bit() {
            // Worked example: SULFUR has ordinal 7, so it shifts 1 left by 6 and gets 64. Java
            // uses only the low five bits of an int shift distance, so a 33rd non-ALWAYS constant
            // would shift by 32, get 1 and share STEEL's bit.
            return this == ALWAYS ? 0 : 1 << (ordinal() - 1);
        }

        /**
         * ALWAYS returns true for any mask, including 0. Every other constant tests only its own
         * bit, so mask 65 (64 + 1) unlocks SULFUR and STEEL but not MODULES, and bits above 64 are
         * ignored. A mask of -1 has all bits set and unlocks everything.
         */
        public boolean isUnlocked(final int mask) {
            return this == ALWAYS || (mask & this.bit()) != 0;
        }
    }

    /**
     * A category attached to each page. It has no behaviour here, and pages with different
     * categories are built the same way.
     */
    public enum Acquisition {
        GAMEPLAY, CRAFTING, ANVIL, BREWING, LOOT, BOSS, INVENTORY, NOT_CRAFTABLE
    }

    /**
     * A single guide page. recipe is null for every page built by info(), and for item() pages
     * given a null recipe path, such as soul_fragment, dog_potion and the loot artifacts.
     * itemTitle is true only for pages from item(). Several pages share one recipe under different
     * ids, for example "sulfur_module" is used by both sulfur_module and sulfur_module_detail.
     */
    public record GuidePage(String id, Item icon, Identifier recipe, Unlock unlock,
                            Acquisition acquisition, boolean itemTitle) {
        /**
         * For the id "tame_dog" this returns "guide.dogarmor.page.tame_dog.title". The description
         * and usage keys below differ only in the last segment.
         */
        public String titleKey() { return "guide.dogarmor.page." + this.id + ".title"; }
        public String descriptionKey() { return "guide.dogarmor.page." + this.id + ".description"; }
        public String usageKey() { return "guide.dogarmor.page." + this.id + ".usage"; }
    }

    /**
     * A chapter's unlock is stored separately from its pages' unlocks and is not derived from
     * them. The "armor" chapter is ALWAYS yet holds steel_dog_armor, which needs STEEL, and
     * "steel_modules" needs STEEL but holds MODULES and SULFUR pages. So testing the chapter alone
     * does not cover the pages inside it.
     */
    public record GuideChapter(String id, Item icon, Unlock unlock, List<GuidePage> pages) {
        /**
         * Chapter keys use the "chapter." segment with no suffix, so the chapter id "dog_breeder"
         * gives "guide.dogarmor.chapter.dog_breeder". That key cannot collide with the page of the
         * same id, whose keys sit under "page.".
         */
        public String titleKey() { return "guide.dogarmor.chapter." + this.id; }
    }

    /**
     * Only the path varies and the namespace is fixed. "steel_dog_armor_cannon_upgrade" becomes
     * dogarmor:steel_dog_armor_cannon_upgrade.
     */
    private static Identifier recipe(final String path) {
        return Identifier.fromNamespaceAndPath("dogarmor", path);
    }

    /**
     * Builds a page titled by its item. A null recipe path is passed through as a null identifier
     * instead of being handed to recipe(), which is how pages for looted, brewed, boss-dropped or
     * uncraftable items get no recipe.
     */
    private static GuidePage item(final String id, final Item icon, final String recipe,
                                  final Unlock unlock, final Acquisition acquisition) {
        return new GuidePage(id, icon, recipe == null ? null : recipe(recipe), unlock, acquisition, true);
    }

    /**
     * Builds an explanatory page. It takes no recipe argument, so its recipe is always null, and
     * itemTitle is false.
     */
    private static GuidePage info(final String id, final Item icon, final Unlock unlock,
                                  final Acquisition acquisition) {
        return new GuidePage(id, icon, null, unlock, acquisition, false);
    }

    /**
     * The full guide contents, in list order. List.of makes unmodifiable lists and throws on a
     * null element, so every chapter and page entry must be non-null. Icon items are read from
     * DogArmorMod's static fields when this class initializes, so each page keeps whatever Item
     * those fields held at that moment. Page ids here feed the translation keys, and chapters
     * reuse pages' icon items freely.
     */
    public static final List<GuideChapter> CHAPTERS = List.of(
            new GuideChapter("first_steps", Items.BONE, Unlock.ALWAYS, List.of(
                    info("tame_dog", Items.BONE, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    info("dog_inventory", Items.CHEST, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    info("equip_armor", DogArmorMod.IRON_DOG_ARMOR, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    info("helmet_slot", DogArmorMod.COPPER_MINING_HELMET, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    item("dog_level_book_start", DogArmorMod.DOG_LEVEL_BOOK, "dog_level_book", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("owner_protection", Items.SHIELD, Unlock.ALWAYS, Acquisition.GAMEPLAY))),
            new GuideChapter("armor", DogArmorMod.IRON_DOG_ARMOR, Unlock.ALWAYS, List.of(
                    info("armor_overview", DogArmorMod.IRON_DOG_ARMOR, Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("iron_dog_armor", DogArmorMod.IRON_DOG_ARMOR, "iron_dog_armor", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("gold_dog_armor", DogArmorMod.GOLD_DOG_ARMOR, "gold_dog_armor", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("diamond_dog_armor", DogArmorMod.DIAMOND_DOG_ARMOR, "diamond_dog_armor", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("netherite_dog_armor", DogArmorMod.NETHERITE_DOG_ARMOR, "netherite_dog_armor", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("steel_dog_armor", DogArmorMod.STEEL_DOG_ARMOR, "steel_dog_armor", Unlock.STEEL, Acquisition.CRAFTING),
                    info("armor_enchantments", Items.ENCHANTED_BOOK, Unlock.ALWAYS, Acquisition.ANVIL))),
            new GuideChapter("steel_modules", DogArmorMod.STEEL_INGOT, Unlock.STEEL, List.of(
                    item("steel_ingot", DogArmorMod.STEEL_INGOT, "steel_ingot", Unlock.STEEL, Acquisition.CRAFTING),
                    info("module_overview", DogArmorMod.STEEL_DOG_ARMOR, Unlock.MODULES, Acquisition.ANVIL),
                    item("auto_module", DogArmorMod.AUTO_MODULE_ITEM, "auto_module", Unlock.MODULES, Acquisition.CRAFTING),
                    item("fire_module", DogArmorMod.FIRE_MODULE_ITEM, "fire_module", Unlock.MODULES, Acquisition.CRAFTING),
                    item("piston_module", DogArmorMod.PISTON_MODULE_ITEM, "piston_module", Unlock.MODULES, Acquisition.CRAFTING),
                    item("sulfur_module", DogArmorMod.SULFUR_MODULE_ITEM, "sulfur_module", Unlock.SULFUR, Acquisition.CRAFTING),
                    item("steel_workbench", DogArmorMod.STEEL_WORKBENCH, "steel_workbench", Unlock.STEEL, Acquisition.CRAFTING))),
            new GuideChapter("cannon", DogArmorMod.STEEL_CANNON, Unlock.CANNON, List.of(
                    item("steel_cannon", DogArmorMod.STEEL_CANNON, "steel_cannon", Unlock.CANNON, Acquisition.CRAFTING),
                    item("attach_cannon", DogArmorMod.STEEL_DOG_ARMOR_WITH_CANNON, "steel_dog_armor_cannon_upgrade", Unlock.CANNON, Acquisition.CRAFTING),
                    info("normal_ammunition", Items.GUNPOWDER, Unlock.CANNON, Acquisition.INVENTORY),
                    item("sulfur_ammunition", DogArmorMod.SULFUR_AMMUNITION, "sulfur_ammunition", Unlock.SULFUR, Acquisition.CRAFTING),
                    info("cannon_mechanics", DogArmorMod.STEEL_DOG_ARMOR_WITH_CANNON, Unlock.CANNON, Acquisition.GAMEPLAY))),
            new GuideChapter("healing", DogArmorMod.DOG_MEDKIT, Unlock.ALWAYS, List.of(
                    info("healing_overview", Items.COOKED_BEEF, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    item("dog_medkit", DogArmorMod.DOG_MEDKIT, "dog_medkit", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("dog_totem", Items.TOTEM_OF_UNDYING, Unlock.ALWAYS, Acquisition.INVENTORY),
                    item("soul_fragment", DogArmorMod.SOUL_COLLAR_FRAGMENT, null, Unlock.ALWAYS, Acquisition.LOOT),
                    item("ghost_amulet", DogArmorMod.GHOST_DOG_AMULET, "ghost_dog_amulet", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("revival_reality", Items.RESPAWN_ANCHOR, Unlock.ALWAYS, Acquisition.NOT_CRAFTABLE),
                    info("level_preservation", DogArmorMod.DOG_LEVEL_BOOK, Unlock.ALWAYS, Acquisition.GAMEPLAY))),
            new GuideChapter("alchemy", DogArmorMod.DOG_TREAT, Unlock.ALCHEMY, List.of(
                    item("dog_treat", DogArmorMod.DOG_TREAT, "dog_treat", Unlock.ALCHEMY, Acquisition.CRAFTING),
                    item("effect_dog_treat", DogArmorMod.EFFECT_DOG_TREAT, "effect_dog_treat", Unlock.ALCHEMY, Acquisition.CRAFTING),
                    item("bone_powder", DogArmorMod.BONE_POWDER, "bone_powder", Unlock.ALCHEMY, Acquisition.CRAFTING),
                    item("dog_potion", DogArmorMod.DOG_POTION, null, Unlock.ALCHEMY, Acquisition.BREWING),
                    item("sulfur_dog_treat", DogArmorMod.SULFUR_DOG_TREAT, "sulfur_dog_treat", Unlock.SULFUR, Acquisition.CRAFTING))),
            new GuideChapter("levels", DogArmorMod.DOG_LEVEL_BOOK, Unlock.LEVELS, List.of(
                    info("level_overview", DogArmorMod.DOG_LEVEL_BOOK, Unlock.LEVELS, Acquisition.GAMEPLAY),
                    item("dog_level_book", DogArmorMod.DOG_LEVEL_BOOK, "dog_level_book", Unlock.LEVELS, Acquisition.CRAFTING),
                    info("level_skills", Items.EXPERIENCE_BOTTLE, Unlock.LEVELS, Acquisition.GAMEPLAY),
                    info("level_storage", Items.ENDER_CHEST, Unlock.LEVELS, Acquisition.GAMEPLAY))),
            new GuideChapter("helmets", DogArmorMod.COPPER_MINING_HELMET, Unlock.HELMETS, List.of(
                    info("helmet_overview", DogArmorMod.COPPER_MINING_HELMET, Unlock.HELMETS, Acquisition.GAMEPLAY),
                    item("copper_mining_helmet", DogArmorMod.COPPER_MINING_HELMET, "copper_mining_helmet", Unlock.HELMETS, Acquisition.CRAFTING),
                    item("iron_mining_helmet", DogArmorMod.IRON_MINING_HELMET, "iron_mining_helmet", Unlock.HELMETS, Acquisition.CRAFTING),
                    info("helmet_light", Items.TORCH, Unlock.HELMETS, Acquisition.GAMEPLAY))),
            new GuideChapter("sulfur", Items.SULFUR, Unlock.SULFUR, List.of(
                    info("sulfur_overview", Items.SULFUR, Unlock.SULFUR, Acquisition.INVENTORY),
                    item("sulfur_module_detail", DogArmorMod.SULFUR_MODULE_ITEM, "sulfur_module", Unlock.SULFUR, Acquisition.CRAFTING),
                    item("sulfur_ammunition_detail", DogArmorMod.SULFUR_AMMUNITION, "sulfur_ammunition", Unlock.SULFUR, Acquisition.CRAFTING),
                    item("sulfur_treat_detail", DogArmorMod.SULFUR_DOG_TREAT, "sulfur_dog_treat", Unlock.SULFUR, Acquisition.CRAFTING))),
            new GuideChapter("upgrades", Items.ANVIL, Unlock.ALWAYS, List.of(
                    info("anvil_upgrades", Items.ANVIL, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("storage_upgrade", Items.CHEST, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("fall_upgrade", Items.SLIME_BALL, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("fire_bite_upgrade", Items.FIRE_CHARGE, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("fireproof_upgrade", Items.LAVA_BUCKET, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("ride_upgrade", Items.SADDLE, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("health_upgrade", Items.NETHER_STAR, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("sword_upgrade", Items.DIAMOND_SWORD, Unlock.ALWAYS, Acquisition.ANVIL),
                    item("soul_upgrade", DogArmorMod.SOUL_COLLAR_FRAGMENT, null, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("special_items", DogArmorMod.ABANDONED_DOG_TAG, Unlock.ALWAYS, Acquisition.LOOT))),
            new GuideChapter("cosmetics", DogArmorMod.PROPELLER_HAT, Unlock.ALWAYS, List.of(
                    info("cosmetics_overview", DogArmorMod.PROPELLER_HAT, Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("propeller_hat", DogArmorMod.PROPELLER_HAT, "propeller_hat", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("pixel_glasses", DogArmorMod.PIXEL_GLASSES, "pixel_glasses", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("krone", DogArmorMod.KRONE, "krone", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("strohhut", DogArmorMod.STROHHUT, "strohhut", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("blumentopfhut", DogArmorMod.BLUMENTOPFHUT, "blumentopfhut", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("dog_cape", DogArmorMod.DOG_CAPE_RED, null, Unlock.ALWAYS, Acquisition.NOT_CRAFTABLE),
                    item("cosmetic_copper_helmet", DogArmorMod.COPPER_MINING_HELMET, "copper_mining_helmet", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("cosmetic_iron_helmet", DogArmorMod.IRON_MINING_HELMET, "iron_mining_helmet", Unlock.ALWAYS, Acquisition.CRAFTING))),
            new GuideChapter("bone_relics", DogArmorMod.BONE_RELIC, Unlock.ALWAYS, List.of(
                    item("bone_relic", DogArmorMod.BONE_RELIC, null, Unlock.ALWAYS, Acquisition.LOOT),
                    item("bone_axe", DogArmorMod.BONE_AXE, "bone_axe", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("bone_pickaxe", DogArmorMod.BONE_PICKAXE, "bone_pickaxe", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("bone_sword", DogArmorMod.BONE_SWORD, "bone_sword", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("bone_hoe", DogArmorMod.BONE_HOE, "bone_hoe", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("bone_weapon_enchantments", Items.ENCHANTED_BOOK, Unlock.ALWAYS, Acquisition.ANVIL))),
            new GuideChapter("dog_breeder", DogArmorMod.BONE_WORKBENCH, Unlock.ALWAYS, List.of(
                    item("bone_workbench", DogArmorMod.BONE_WORKBENCH, "bone_workbench", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("dog_breeder", Items.EMERALD, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    info("dog_breeder_trades", Items.ENCHANTED_BOOK, Unlock.ALWAYS, Acquisition.GAMEPLAY))),
            new GuideChapter("artifacts", DogArmorMod.ABANDONED_DOG_TAG, Unlock.ALWAYS, List.of(
                    item("abandoned_dog_tag", DogArmorMod.ABANDONED_DOG_TAG, null, Unlock.ALWAYS, Acquisition.LOOT),
                    item("void_item", DogArmorMod.VOID_ITEM, null, Unlock.ALWAYS, Acquisition.LOOT),
                    item("ancient_core", DogArmorMod.ANCIENT_CORE, null, Unlock.ALWAYS, Acquisition.LOOT))),
            new GuideChapter("cemetery", DogArmorMod.OLD_GRAVESTONE, Unlock.ALWAYS, List.of(
                    info("abandoned_cemetery", Items.SOUL_LANTERN, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    item("old_gravestone", DogArmorMod.OLD_GRAVESTONE, "old_gravestone", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("ruined_dog_house", DogArmorMod.RUINED_DOG_HOUSE, "ruined_dog_house", Unlock.ALWAYS, Acquisition.CRAFTING),
                    item("bone_pile", DogArmorMod.BONE_PILE, "bone_pile", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("graveyard_guardian", DogArmorMod.GRAVEYARD_GUARDIAN_SPAWN_EGG, Unlock.ALWAYS, Acquisition.BOSS),
                    item("guardian_spawn_egg", DogArmorMod.GRAVEYARD_GUARDIAN_SPAWN_EGG, null, Unlock.ALWAYS, Acquisition.NOT_CRAFTABLE),
                    info("guardian_loot", DogArmorMod.SOUL_COLLAR_FRAGMENT, Unlock.ALWAYS, Acquisition.BOSS))),
            new GuideChapter("ghost_dog", DogArmorMod.GHOST_DOG_AMULET, Unlock.ALWAYS, List.of(
                    item("ghost_amulet_detail", DogArmorMod.GHOST_DOG_AMULET, "ghost_dog_amulet", Unlock.ALWAYS, Acquisition.CRAFTING),
                    info("ghost_dog_boss", Items.BONE, Unlock.ALWAYS, Acquisition.BOSS),
                    item("broken_bone", DogArmorMod.BROKEN_BONE, null, Unlock.ALWAYS, Acquisition.BOSS))),
            new GuideChapter("enchantments", Items.ENCHANTED_BOOK, Unlock.ALWAYS, List.of(
                    info("vanilla_enchantments", Items.ENCHANTED_BOOK, Unlock.ALWAYS, Acquisition.ANVIL),
                    info("eisiger_enchantment", Items.PACKED_ICE, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    info("fire_rate_enchantment", Items.CLOCK, Unlock.ALWAYS, Acquisition.GAMEPLAY),
                    info("blast_enchantment", Items.TNT, Unlock.ALWAYS, Acquisition.GAMEPLAY))));

    /**
     * All members are static, and this private constructor blocks instances.
     */
    private GuideBookRegistry() {}
}
