package com.obvalin.model.availability;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The agent's availability for the coming days, as get_week_availablilty sends it.
 */
public class AvailabilityData implements Serializable {
    private ArrayList<Day> days;
    @SerializedName("fleet_calendar__edit_status")
    private int editStatus;

    public ArrayList<Day> getDays() {
        return days;
    }

    public boolean isEdit() {
        return editStatus == 1;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }
}
