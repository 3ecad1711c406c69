// Stand-in for Play services' ProviderInstaller: the platform's security provider is current, so installing succeeds at once.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;

public class ProviderInstaller {
    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        listener.onProviderInstalled();
    }

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }
}
