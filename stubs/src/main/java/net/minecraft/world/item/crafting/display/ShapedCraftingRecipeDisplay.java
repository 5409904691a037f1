// Stand-in for Minecraft.
package net.minecraft.world.item.crafting.display;

import java.util.*;

public record ShapedCraftingRecipeDisplay(int width, List<SlotDisplay> ingredients, SlotDisplay result)
        implements RecipeDisplay {
}
