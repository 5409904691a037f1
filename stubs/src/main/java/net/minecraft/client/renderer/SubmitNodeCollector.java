// Stand-in for Minecraft: records what is submitted.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

import org.joml.*;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords,
            int overlayCoords, TextureAtlasSprite sprite) {
        // Light, overlay and sprite are dropped; only texture and pose are kept.
        submit(part, renderType.texture(), poseStack);
    }

    public void submit(Object submitted, Identifier texture, PoseStack poseStack) {
        submissions.add(new Submission(submitted, texture, new Matrix4f(poseStack.pose())));
    }

    public record Submission(Object submitted, Identifier texture, Matrix4f pose) {
    }
}
