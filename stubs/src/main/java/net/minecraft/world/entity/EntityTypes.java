// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.wolf.*;

public final class EntityTypes {
    public static final EntityType<Wolf> WOLF = new EntityType<>();
}
