// Stand-in for Play services' LocationSettingsResult.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult {
    private final Status status;

    LocationSettingsResult(Status status) { this.status = status; }

    public Status getStatus() { return status; }

    public LocationSettingsStates getLocationSettingsStates() { return new LocationSettingsStates(); }

    public static final class LocationSettingsStates {}
}
