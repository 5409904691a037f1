/*
 * Accessors for a wolf render state to carry glasses, cape item state and cape stack, which
 * DogAccessoryLayer reads when drawing.
 */
package com.example.dogarmor;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemStack;

public interface DogHeadwearRenderState {
    ItemStackRenderState dogarmor$getGlassesItem();

    ItemStackRenderState dogarmor$getCapeItem();

    ItemStack dogarmor$getCapeStack();

    void dogarmor$setCapeStack(ItemStack capeStack);
}
