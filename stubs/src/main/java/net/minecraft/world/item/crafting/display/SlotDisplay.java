// Stand-in for Minecraft.
package net.minecraft.world.item.crafting.display;

import net.minecraft.util.context.*;
import net.minecraft.world.item.*;

public record SlotDisplay(Item item) {
    public ItemStack resolveForFirstStack(ContextMap context) {
        return item == null ? ItemStack.EMPTY : new ItemStack(item);
    }
}
