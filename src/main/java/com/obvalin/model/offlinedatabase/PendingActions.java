package com.obvalin.model.offlinedatabase;

import io.realm.RealmObject;

/**
 * A status change made offline, sent later with the location and UTC time of the change.
 */
public class PendingActions extends RealmObject {
    private String jobId, reason, timeStamp, latitude, longitude;
    private int intendedStatus;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getIntendedStatus() {
        return intendedStatus;
    }

    public void setIntendedStatus(int intendedStatus) {
        this.intendedStatus = intendedStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
