// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;

public final class CustomHeadLayer {
    public static void translateToHead(PoseStack poseStack, Transforms transforms) {
        poseStack.translate(0.0F, transforms.yOffset(), 0.0F);
        poseStack.scale(transforms.scale(), -transforms.scale(), -transforms.scale());
    }

    public record Transforms(float yOffset, float scale) {
        public static final Transforms DEFAULT = new Transforms(-0.25F, 0.625F);
    }
}
