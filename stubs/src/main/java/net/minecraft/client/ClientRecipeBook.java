// Stand-in for Minecraft.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.screens.recipebook.*;
import net.minecraft.world.item.crafting.display.*;

public class ClientRecipeBook {
    private final List<RecipeCollection> collections = new ArrayList<>();

    public void add(RecipeDisplayEntry entry) {
        // Each entry gets its own one-entry collection here; the real recipe book groups related
        // entries together.
        collections.add(new RecipeCollection(List.of(entry)));
    }

    public List<RecipeCollection> getCollections() {
        return collections;
    }
}
