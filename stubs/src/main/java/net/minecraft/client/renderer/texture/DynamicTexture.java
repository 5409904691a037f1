// Stand-in for Minecraft.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.*;

import java.util.function.*;

public class DynamicTexture {
    private final NativeImage pixels;

    /**
     * Ignores the label and uploads nothing.
     */
    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return pixels;
    }
}
