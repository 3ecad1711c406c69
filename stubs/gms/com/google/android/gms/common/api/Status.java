// Stand-in for Play services' Status. Resolving it opens the system location settings, where the user turns location on.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) { this.statusCode = statusCode; }

    public int getStatusCode() { return statusCode; }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    @Override
    public String toString() { return "Status{statusCode=" + statusCode + "}"; }
}
