// Stand-in for Play services' TileOverlay: an overlay kept by the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> map;
    private final TileProvider tileProvider;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> map) {
        this.map = map;
        tileProvider = options.getTileProvider();
    }

    public TileProvider getTileProvider() { return tileProvider; }

    public void remove() { map.remove(this); }
}
