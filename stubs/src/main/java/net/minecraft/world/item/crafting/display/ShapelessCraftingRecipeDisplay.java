// Stand-in for Minecraft.
package net.minecraft.world.item.crafting.display;

import java.util.*;

public record ShapelessCraftingRecipeDisplay(List<SlotDisplay> ingredients, SlotDisplay result) implements RecipeDisplay {
}
