// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float sin(float value) {
        // Exact, unlike Minecraft's table.
        return (float) Math.sin(value);
    }
}
