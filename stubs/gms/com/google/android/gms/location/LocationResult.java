// Stand-in for Play services' LocationResult: the fixes of one delivery, also carried as an Intent extra to PendingIntent receivers.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public final class LocationResult implements Parcelable {
    static final String EXTRA = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";
    private final List<Location> locations;

    private LocationResult(List<Location> locations) { this.locations = locations; }

    public static LocationResult create(List<Location> locations) { return new LocationResult(locations); }

    public List<Location> getLocations() { return locations; }

    public Location getLastLocation() { return locations.isEmpty() ? null : locations.get(locations.size() - 1); }

    public static boolean hasResult(Intent intent) { return intent != null && intent.hasExtra(EXTRA); }

    public static LocationResult extractResult(Intent intent) { return hasResult(intent) ? intent.getParcelableExtra(EXTRA) : null; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeTypedList(locations); }

    public static final Creator<LocationResult> CREATOR = new Creator<LocationResult>() {
        @Override
        public LocationResult createFromParcel(Parcel in) { return new LocationResult(in.createTypedArrayList(Location.CREATOR)); }

        @Override
        public LocationResult[] newArray(int size) { return new LocationResult[size]; }
    };
}
