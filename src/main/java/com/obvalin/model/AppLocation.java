package com.obvalin.model;

import android.location.Location;

/**
 * A location fix with the device state at the time it was taken.
 */
public class AppLocation {
    private final Location location;
    private boolean isMock, isHighAccuracy, isInternetAvailable;
    private int batteryLevel;

    public AppLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isMock() {
        return isMock;
    }

    public void setIsMock(boolean isMock) {
        this.isMock = isMock;
    }

    public boolean isHighAccuracy() {
        return isHighAccuracy;
    }

    public void setIsHighAccuracy(boolean isHighAccuracy) {
        this.isHighAccuracy = isHighAccuracy;
    }

    public boolean isInternetAvailable() {
        return isInternetAvailable;
    }

    public void setIsInternetAvailable(boolean isInternetAvailable) {
        this.isInternetAvailable = isInternetAvailable;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }
}
