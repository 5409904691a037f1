// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.net.*;
import java.util.*;

import net.fabricmc.loader.impl.launch.knot.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.display.*;

public final class RecipeManager {
    /**
     * Reads the recipe JSON straight from the classpath and gives null if absent; Minecraft
     * resolves recipes from loaded data, not a static lookup.
     */
    public static RecipeDisplayEntry display(ResourceKey<Recipe<?>> key) {
        Identifier id = key.identifier();
        URL url = RecipeManager.class.getClassLoader()
            .getResource("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json");
        if (url == null) {
            return null;
        }
        JsonObject json = KnotClassLoader.json(url);
        SlotDisplay result = slot(json.getAsJsonObject("result").get("id"));
        List<SlotDisplay> slots = new ArrayList<>();
        if (json.has("pattern")) {
            JsonArray pattern = json.getAsJsonArray("pattern");
            pattern.forEach(row -> row.getAsString().chars()
                .forEach(symbol -> slots.add(slot(json.getAsJsonObject("key").get(Character.toString(symbol))))));
            return new RecipeDisplayEntry(new ShapedCraftingRecipeDisplay(pattern.get(0).getAsString().length(), slots, result));
        }
        json.getAsJsonArray("ingredients").forEach(ingredient -> slots.add(slot(ingredient)));
        return new RecipeDisplayEntry(new ShapelessCraftingRecipeDisplay(slots, result));
    }

    private static SlotDisplay slot(JsonElement item) {
        return new SlotDisplay(item == null ? null : BuiltInRegistries.ITEM.getValue(Identifier.parse(item.getAsString())));
    }
}
