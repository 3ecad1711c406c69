// Stand-in for Play services' LocationAvailability, read from an Intent extra (a boolean) of a location PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;

public final class LocationAvailability {
    private static final String EXTRA = "com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY";
    private final boolean available;

    private LocationAvailability(boolean available) { this.available = available; }

    public boolean isLocationAvailable() { return available; }

    public static boolean hasLocationAvailability(Intent intent) { return intent != null && intent.hasExtra(EXTRA); }

    public static LocationAvailability extractLocationAvailability(Intent intent) {
        return hasLocationAvailability(intent) ? new LocationAvailability(intent.getBooleanExtra(EXTRA, false)) : null;
    }
}
