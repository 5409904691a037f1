// Stand-in for Minecraft.
package net.minecraft.client.renderer.item;

import com.geckolib.animatable.*;
import com.geckolib.animatable.client.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;

    public void clear() {
        stack = ItemStack.EMPTY;
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords,
            int outlineColor) {
        // Minecraft submits prepared layers; here GeoItems use their renderer, and other stacks
        // are recorded raw.
        if (stack.getItem() instanceof GeoItem item) {
            GeoRenderProvider.of(item).getGeoItemRenderer().submit(stack, poseStack, collector);
        } else {
            collector.submit(stack, null, poseStack);
        }
    }
}
