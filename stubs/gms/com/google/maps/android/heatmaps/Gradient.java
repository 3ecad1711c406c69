// Stand-in for android-maps-utils' heat map Gradient: colours and the intensities where they start.
package com.google.maps.android.heatmaps;

public class Gradient {
    public final int[] colors;
    public final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
