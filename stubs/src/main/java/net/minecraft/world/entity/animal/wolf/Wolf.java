// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Wolf extends TamableAnimal {
    public Wolf(Level level) {
        super(level);
    }
}
