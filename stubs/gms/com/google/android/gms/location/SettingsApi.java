// Stand-in for Play services' old SettingsApi: settings are met when Android's LocationManager has GPS on, else they need resolving.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        return new PendingResult<>(new LocationSettingsResult(new Status(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
    }
}
