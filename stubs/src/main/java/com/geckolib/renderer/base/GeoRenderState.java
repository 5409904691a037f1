// Stand-in for GeckoLib.
package com.geckolib.renderer.base;

import com.geckolib.constant.dataticket.*;

import java.util.*;

public class GeoRenderState {
    private final Map<DataTicket<?>, Object> data = new HashMap<>();

    public <D> void addGeckolibData(DataTicket<D> ticket, D value) {
        data.put(ticket, value);
    }

    public <D> D getOrDefaultGeckolibData(DataTicket<D> ticket, D defaultValue) {
        return ticket.objectType().cast(data.getOrDefault(ticket, defaultValue));
    }
}
