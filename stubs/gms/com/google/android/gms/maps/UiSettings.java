// Stand-in for Play services' UiSettings: keeps the map's control and gesture switches.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass = true, myLocationButton = true, zoomControls = true, zoomGestures = true, tiltGestures = true;

    public boolean isCompassEnabled() { return compass; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public boolean isZoomGesturesEnabled() { return zoomGestures; }

    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGestures; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
}
