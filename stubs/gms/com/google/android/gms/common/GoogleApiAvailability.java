// Stand-in for Play services' GoogleApiAvailability: the device has Play services, so there is no error to resolve.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }

    public boolean isUserResolvableError(int errorCode) { return false; }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) { return null; }
}
