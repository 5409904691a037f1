// Stand-in for Minecraft.
package net.minecraft.client.renderer.texture;

import java.util.*;

import net.minecraft.resources.*;

public class TextureManager {
    private final Map<Identifier, DynamicTexture> textures = new HashMap<>();

    public void register(Identifier id, DynamicTexture texture) {
        textures.put(id, texture);
    }

    public DynamicTexture getTexture(Identifier id) {
        // Unknown ids give null; Minecraft loads them.
        return textures.get(id);
    }
}
