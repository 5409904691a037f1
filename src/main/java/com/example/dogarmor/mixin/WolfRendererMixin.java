/*
 * Runs after the vanilla wolf render-state extraction and fills the headwear data added by
 * WolfRenderStateMixin. Glasses are resolved into an item model for the head display context. The
 * cape is only stored as a copied stack. Both are reset first, so a wolf that no longer wears them
 * shows nothing left over from an earlier frame.
 */
package com.example.dogarmor.mixin;

import com.example.dogarmor.DogArmorMod;
import com.example.dogarmor.DogHeadwearRenderState;

import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WolfRenderer.class)
public class WolfRendererMixin {
    @Inject(
            method = "extractRenderState(Lnet/minecraft/world/entity/animal/wolf/Wolf;Lnet/minecraft/client/renderer/entity/state/WolfRenderState;F)V",
            at = @At("TAIL")
    )
    private void dogarmor$extractGlassesRenderState(
            Wolf wolf,
            WolfRenderState state,
            float partialTick,
            CallbackInfo callback
    ) {
        // The cast goes through Object because the compiler sees this mixin class, which is
        // unrelated to the accessor interface.
        ItemModelResolver itemModelResolver =
                ((LivingEntityRendererAccessor) (Object) this).dogarmor$getItemModelResolver();

        ItemStackRenderState glassesRenderState =
                ((DogHeadwearRenderState) state).dogarmor$getGlassesItem();

        // The render state is reused across frames, so without this clear, glasses that were
        // removed would still be drawn.
        glassesRenderState.clear();

        ItemStack glasses = DogArmorMod.getDogGlasses(wolf);

        if (!glasses.isEmpty()) {
            itemModelResolver.updateForLiving(
                    glassesRenderState,
                    glasses,
                    ItemDisplayContext.HEAD,
                    wolf
            );
        }

        ItemStackRenderState capeRenderState =
                ((DogHeadwearRenderState) state).dogarmor$getCapeItem();

        capeRenderState.clear();
        ((DogHeadwearRenderState) state).dogarmor$setCapeStack(ItemStack.EMPTY);

        // The cape is not shown over steel armor
        if (DogArmorMod.hasSteelDogArmor(wolf)) {
            // Returning here leaves the cape cleared and the stack EMPTY from the resets just
            // above.
            return;
        }

        ItemStack cape = DogArmorMod.getDogCape(wolf);

        // The copy keeps later changes to the wolf's item from altering the stack this render
        // state holds.
        if (!cape.isEmpty()) {
            ((DogHeadwearRenderState) state).dogarmor$setCapeStack(cape.copy());
        }
    }
}
