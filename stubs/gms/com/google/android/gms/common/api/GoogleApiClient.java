// Stand-in for Play services' GoogleApiClient (the old client that LocationServices.SettingsApi needs): connecting always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    private GoogleApiClient(Context context) { this.context = context; }

    public Context getContext() { return context; }

    public void connect() {
        for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
    }

    public void disconnect() {}

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) { callbacks.remove(callback); }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {}

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final GoogleApiClient client;

        public Builder(Context context) { client = new GoogleApiClient(context); }

        public Builder addApi(Object api) { return this; }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            client.callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

        public GoogleApiClient build() { return client; }
    }
}
