package com.obvalin.model.verifybarcode;

import com.google.gson.annotations.SerializedName;

/**
 * A barcode the agent has to scan: data is the expected code, fleet_data the scanned one.
 */
public class Datum {
    private String data;
    @SerializedName("fleet_data")
    private String fleetData;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("is_verified")
    private int isVerified;

    public String getData() {
        return data;
    }

    public String getFleetData() {
        return fleetData;
    }

    public void setFleetData(String fleetData) {
        this.fleetData = fleetData;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }
}
