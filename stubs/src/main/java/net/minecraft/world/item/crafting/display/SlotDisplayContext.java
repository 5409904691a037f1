// Stand-in for Minecraft.
package net.minecraft.world.item.crafting.display;

import net.minecraft.util.context.*;
import net.minecraft.world.level.*;

public final class SlotDisplayContext {
    public static ContextMap fromLevel(Level level) {
        // Ignores the level; Minecraft fills in its context.
        return new ContextMap();
    }
}
