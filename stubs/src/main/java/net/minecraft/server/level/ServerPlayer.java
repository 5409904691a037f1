// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.crafting.display.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    private final Set<ResourceKey<Recipe<?>>> knownRecipes = new HashSet<>();
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    private Minecraft client() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft != null && minecraft.serverPlayer == this ? minecraft : null;
    }

    public void openMenu(SimpleMenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        // Minecraft sends an open-screen packet; here the client screen is built directly, and
        // only when this player is the client's server player.
        if (client() != null) {
            MenuScreens.create(containerMenu.getType(), client(), containerMenu.containerId, provider.getDisplayName());
            client().syncMenu();
        }
    }

    public void sendSystemMessage(Component message) {
        if (client() != null) {
            client().chat.add(message);
        }
    }

    public int awardRecipesByKey(List<ResourceKey<Recipe<?>>> recipes) {
        int awarded = 0;
        for (ResourceKey<Recipe<?>> recipe : recipes) {
            if (knownRecipes.add(recipe)) {
                awarded++;
                RecipeDisplayEntry entry = RecipeManager.display(recipe);
                if (entry != null && client() != null) {
                    client().player.getRecipeBook().add(entry);
                }
            }
        }
        return awarded;
    }

    public void restoreFrom(ServerPlayer original, boolean keepEverything) {
        copyAttachments(original, keepEverything);
    }
}
