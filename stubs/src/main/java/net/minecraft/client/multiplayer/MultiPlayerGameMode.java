// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.client.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

/**
 * Unlike Minecraft, which sends packets to the server, each method here acts directly on
 * minecraft.serverPlayer in the same call, and useItem ignores its player argument.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = minecraft.serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clickMenuButton(minecraft.serverPlayer, buttonId);
            minecraft.syncMenu();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId) {
        AbstractContainerMenu menu = minecraft.serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clicked(slotId, minecraft.serverPlayer);
            minecraft.syncMenu();
        }
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        Player server = minecraft.serverPlayer;
        ItemStack stack = server.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(server.level(), server, hand);
    }

    public InteractionResult interact(Player player, Entity entity, InteractionHand hand) {
        Player server = minecraft.serverPlayer;
        server.setShiftKeyDown(player.isShiftKeyDown());
        return UseEntityCallback.EVENT.invoker().interact(server, server.level(), hand, entity, null);
    }
}
