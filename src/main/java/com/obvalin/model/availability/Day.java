package com.obvalin.model.availability;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of availability in 96 quarter-hour slots. The last three flags carry the answer of an
 * edit back to the schedule screen.
 */
public class Day implements Serializable {
    @SerializedName("date_time")
    private String dateTime;
    private ArrayList<Slot> slots;
    @SerializedName("is_day_blocked")
    private int isDayBlocked;
    private boolean isAvailableStatusChanged, isEdit, isView;

    public String getDateTime() {
        return dateTime;
    }

    public ArrayList<Slot> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<Slot> slots) {
        this.slots = slots;
    }

    public boolean isDayBlocked() {
        return isDayBlocked == 1;
    }

    public void setIsDayBlocked(int isDayBlocked) {
        this.isDayBlocked = isDayBlocked;
    }

    public boolean isAvailableStatusChanged() {
        return isAvailableStatusChanged;
    }

    public void setAvailableStatusChanged(boolean availableStatusChanged) {
        isAvailableStatusChanged = availableStatusChanged;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }
}
