package com.obvalin.model.availability;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A quarter hour of a day. availableStatus is a Constants.AvailableStatus code.
 */
public class Slot implements Serializable {
    @SerializedName("slot_timming")
    private String slotTimming;
    @SerializedName("available_status")
    private int availableStatus;

    public String getSlotTimming() {
        return slotTimming;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public void setAvailableStatus(int availableStatus) {
        this.availableStatus = availableStatus;
    }
}
