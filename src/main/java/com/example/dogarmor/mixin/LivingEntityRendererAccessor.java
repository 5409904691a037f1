/*
 * Mixin accessor that exposes the itemModelResolver field of LivingEntityRenderer to other mixin
 * code.
 */
package com.example.dogarmor.mixin;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererAccessor {
    /**
     * WolfRendererMixin casts itself to this interface to reach the resolver.
     */
    @Accessor("itemModelResolver")
    ItemModelResolver dogarmor$getItemModelResolver();
}
