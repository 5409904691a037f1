// Stand-in for Minecraft.
package net.minecraft.client.model.animal.wolf;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;

public class WolfModel {
    private final ModelPart root;

    public WolfModel(ModelPart root) {
        this.root = root;
    }

    /**
     * Unlike Minecraft, only head and body are defined here, with no cubes.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("head", CubeListBuilder.create(), new PartPose(-1.0F, 13.5F, -7.0F, 0.0F, 0.0F, 0.0F));
        mesh.getRoot().addOrReplaceChild("body", CubeListBuilder.create(), new PartPose(0.0F, 14.0F, 2.0F, (float) Math.PI / 2, 0.0F, 0.0F));
        return LayerDefinition.create(mesh, 64, 32);
    }

    public ModelPart root() {
        return root;
    }
}
