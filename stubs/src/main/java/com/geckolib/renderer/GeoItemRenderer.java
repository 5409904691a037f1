// Stand-in for GeckoLib.
package com.geckolib.renderer;

import com.geckolib.model.*;
import com.geckolib.renderer.base.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public class GeoItemRenderer<T extends Item> {
    private final DefaultedItemGeoModel<T> model;

    public GeoItemRenderer(DefaultedItemGeoModel<T> model) {
        this.model = model;
    }

    /**
     * Does nothing in this stub, while GeckoLib's renderer fills the render state with default
     * data.
     */
    public void captureDefaultRenderState(T animatable, RenderData renderData, GeoRenderState renderState,
            float partialTick) {
    }

    @SuppressWarnings("unchecked")
    public void submit(ItemStack stack, PoseStack poseStack, SubmitNodeCollector collector) {
        GeoRenderState renderState = new GeoRenderState();
        captureDefaultRenderState((T) stack.getItem(), new RenderData(stack), renderState, 0.0F);
        collector.submit(stack, model.getTextureResource(renderState), poseStack);
    }

    public record RenderData(ItemStack itemStack) {
    }
}
