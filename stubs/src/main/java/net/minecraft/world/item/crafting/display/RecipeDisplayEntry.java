// Stand-in for Minecraft.
package net.minecraft.world.item.crafting.display;

import java.util.*;

import net.minecraft.util.context.*;
import net.minecraft.world.item.*;

public record RecipeDisplayEntry(RecipeDisplay display) {
    public List<ItemStack> resultItems(ContextMap context) {
        // Gives one stack only; Minecraft resolves every stack.
        return List.of(display.result().resolveForFirstStack(context));
    }
}
