// Stand-in for android-maps-utils' HeatmapTileProvider: keeps the points and look of a heat map, renders no tiles.
package com.google.maps.android.heatmaps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileProvider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatmapTileProvider implements TileProvider {
    public final List<LatLng> data;
    public final int radius;
    public final Gradient gradient;
    public final double opacity;

    private HeatmapTileProvider(Builder b) {
        data = b.data;
        radius = b.radius;
        gradient = b.gradient;
        opacity = b.opacity;
    }

    public static class Builder {
        private List<LatLng> data;
        private int radius = 20;
        private Gradient gradient;
        private double opacity = 0.7;

        public Builder data(Collection<LatLng> data) {
            this.data = new ArrayList<>(data);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder opacity(double opacity) {
            this.opacity = opacity;
            return this;
        }

        public HeatmapTileProvider build() { return new HeatmapTileProvider(this); }
    }
}
