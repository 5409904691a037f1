// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.*;

public class LivingEntityRenderState {
    public float ageInTicks;
    public int outlineColor;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public final ItemStackRenderState headItem = new ItemStackRenderState();
}
