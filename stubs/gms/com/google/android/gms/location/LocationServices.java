// Stand-in for Play services' LocationServices: the fused location client and the old settings API.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static final Object API = new Object();
    public static final SettingsApi SettingsApi = new SettingsApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
