// Stand-in for Play services' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(p -> new CameraPosition(target, p.zoom, p.tilt));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(p -> new CameraPosition(target, zoom, p.tilt));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(p -> position); }
}
