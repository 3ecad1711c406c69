// Stand-in for Play services' TileProvider: the source of an overlay's tiles (the map draws none).
package com.google.android.gms.maps.model;

public interface TileProvider {}
