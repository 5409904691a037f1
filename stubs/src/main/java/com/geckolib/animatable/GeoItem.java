// Stand-in for GeckoLib.
package com.geckolib.animatable;

import com.geckolib.animatable.client.*;

import java.util.function.*;

public interface GeoItem {
    void createGeoRenderer(Consumer<GeoRenderProvider> consumer);
}
