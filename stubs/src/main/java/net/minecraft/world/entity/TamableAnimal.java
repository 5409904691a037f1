// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class TamableAnimal extends LivingEntity {
    private LivingEntity owner;
    private boolean inSittingPose;

    public TamableAnimal(Level level) {
        super(level);
    }

    public void tame(Player player) {
        owner = player;
    }

    /**
     * Tameness here is just a set owner; Minecraft stores a flag.
     */
    public boolean isTame() {
        return owner != null;
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return owner == entity;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }
}
