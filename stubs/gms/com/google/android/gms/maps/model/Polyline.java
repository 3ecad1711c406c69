// Stand-in for Play services' Polyline: a line kept by the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> map;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() { return points; }

    public void remove() { map.remove(this); }
}
