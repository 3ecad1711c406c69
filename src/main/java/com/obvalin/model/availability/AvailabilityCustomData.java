/*
 * Holds either a single availability status code or a list of nested entries, depending on the
 * constructor used; the unused member keeps its default, which is status 0 or an empty list.
 */
package com.obvalin.model.availability;

import java.util.ArrayList;

public class AvailabilityCustomData {
    private int availableStatus;
    private ArrayList<AvailabilityCustomData> availabilityCustomDatas = new ArrayList<>();

    public AvailabilityCustomData(int status) {
        this.availableStatus = status;
    }

    public AvailabilityCustomData(ArrayList<AvailabilityCustomData> statuses){
        this.availabilityCustomDatas = statuses;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public ArrayList<AvailabilityCustomData> getAvailabilityCustomDatas() {
        return availabilityCustomDatas;
    }
}
