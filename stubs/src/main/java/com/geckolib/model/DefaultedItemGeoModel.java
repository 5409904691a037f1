// Stand-in for GeckoLib.
package com.geckolib.model;

import com.geckolib.renderer.base.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class DefaultedItemGeoModel<T extends Item> {
    private final T item;

    public DefaultedItemGeoModel(T item) {
        this.item = item;
    }

    public Identifier getTextureResource(GeoRenderState renderState) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png");
    }
}
