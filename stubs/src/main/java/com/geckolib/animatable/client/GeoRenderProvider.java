// Stand-in for GeckoLib.
package com.geckolib.animatable.client;

import com.geckolib.animatable.*;
import com.geckolib.renderer.*;

import java.util.*;

public interface GeoRenderProvider {
    Map<GeoItem, GeoRenderProvider> PROVIDERS = new HashMap<>();

    GeoItemRenderer<?> getGeoItemRenderer();

    static GeoRenderProvider of(GeoItem item) {
        return PROVIDERS.computeIfAbsent(item, key -> {
            GeoRenderProvider[] provider = new GeoRenderProvider[1];
            key.createGeoRenderer(taken -> provider[0] = taken);
            return provider[0];
        });
    }
}
