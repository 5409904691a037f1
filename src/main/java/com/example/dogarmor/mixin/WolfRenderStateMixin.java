/*
 * Adds headwear data to WolfRenderState through the DogHeadwearRenderState interface: two item
 * render states, for glasses and for a cape, plus a cape stack. WolfRendererMixin resets and
 * refills this data each time a wolf's render state is extracted.
 */
package com.example.dogarmor.mixin;

import com.example.dogarmor.DogHeadwearRenderState;

import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(WolfRenderState.class)
public class WolfRenderStateMixin implements DogHeadwearRenderState {
    /**
     * Both item render states are final and reused, so callers clear them before refilling them
     * rather than replacing them.
     */
    @Unique
    private final ItemStackRenderState dogarmor$glassesItem = new ItemStackRenderState();

    @Unique
    private final ItemStackRenderState dogarmor$capeItem = new ItemStackRenderState();

    @Unique
    private ItemStack dogarmor$capeStack = ItemStack.EMPTY;

    @Override
    public ItemStackRenderState dogarmor$getGlassesItem() {
        return dogarmor$glassesItem;
    }

    @Override
    public ItemStackRenderState dogarmor$getCapeItem() {
        return dogarmor$capeItem;
    }

    @Override
    public ItemStack dogarmor$getCapeStack() {
        return dogarmor$capeStack;
    }

    @Override
    public void dogarmor$setCapeStack(ItemStack stack) {
        dogarmor$capeStack = stack;
    }
}
