// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M>
        implements RenderLayerParent<S, M> {
    public final List<RenderLayer<S, M>> layers = new ArrayList<>();
    private final ItemModelResolver itemModelResolver;
    private final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        this.itemModelResolver = context.getItemModelResolver();
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        state.walkAnimationPos = entity.walkAnimation.position();
        state.walkAnimationSpeed = entity.walkAnimation.speed();
        itemModelResolver.updateForLiving(state.headItem, entity.getItemBySlot(EquipmentSlot.HEAD),
            ItemDisplayContext.HEAD, entity);
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
        for (RenderLayer<S, M> layer : layers) {
            // Unlike Minecraft, the model itself is never submitted here, only the layers, each
            // with fixed full-bright light.
            layer.submit(poseStack, collector, 0xF000F0, state, state.walkAnimationSpeed, state.ageInTicks);
        }
    }
}
