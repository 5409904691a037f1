// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.wolf.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.world.entity.animal.wolf.*;

public class WolfRenderer extends LivingEntityRenderer<Wolf, WolfRenderState, WolfModel> {
    public WolfRenderer(EntityRendererProvider.Context context) {
        // Bakes its own layer, where Minecraft bakes it through the context.
        super(context, new WolfModel(WolfModel.createBodyLayer().bakeRoot()));
    }

    @Override
    public WolfRenderState createRenderState() {
        return new WolfRenderState();
    }

    @Override
    public void extractRenderState(Wolf wolf, WolfRenderState state, float partialTick) {
        super.extractRenderState(wolf, state, partialTick);
        state.isSitting = wolf.isInSittingPose();
    }
}
