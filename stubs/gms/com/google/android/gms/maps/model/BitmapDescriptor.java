// Stand-in for Play services' BitmapDescriptor: names the drawable of a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
}
