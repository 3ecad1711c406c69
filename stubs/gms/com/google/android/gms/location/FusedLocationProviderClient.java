// Stand-in for Play services' fused location client: hands on the fixes of Android's LocationManager (GPS and network providers).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    // Registrations live in the service, not in a client, so another client can remove them.
    private static final Map<Object, LocationListener> registrations = new HashMap<>();
    private final Context context;
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        Location last = null;
        for (String p : PROVIDERS) {
            Location l = manager.getAllProviders().contains(p) ? manager.getLastKnownLocation(p) : null;
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        return new Task<>(last, null);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(callback, l -> callback.onLocationResult(LocationResult.create(Collections.singletonList(l))),
                looper != null ? looper : Looper.getMainLooper());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return request(intent, l -> {
            Intent fix = new Intent().putExtra(LocationResult.EXTRA, LocationResult.create(Collections.singletonList(l)))
                    .putExtra("com.google.android.location.LOCATION", l);
            try {
                intent.send(context, 0, fix);
            } catch (PendingIntent.CanceledException e) {
                removeLocationUpdates(intent);
            }
        }, Looper.getMainLooper());
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) { return remove(callback); }

    public Task<Void> removeLocationUpdates(PendingIntent intent) { return remove(intent); }

    // Every fix is handed on at once; the request's intervals are only hints.
    private Task<Void> request(Object key, LocationListener listener, Looper looper) {
        remove(key);
        registrations.put(key, listener);
        for (String p : PROVIDERS)
            if (manager.getAllProviders().contains(p)) manager.requestLocationUpdates(p, 0, 0, listener, looper);
        return new Task<>(null, null);
    }

    private Task<Void> remove(Object key) {
        LocationListener listener = registrations.remove(key);
        if (listener != null) manager.removeUpdates(listener);
        return new Task<>(null, null);
    }
}
