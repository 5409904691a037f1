/*
 * Menu with no slots, of the guide-book type; the handbook item opens it on the server.
 */
package com.example.dogarmor;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class GuideBookMenu extends AbstractContainerMenu {
    public GuideBookMenu(int containerId, Inventory inventory) {
        super(DogArmorMod.GUIDE_BOOK_MENU, containerId);
    }
}
