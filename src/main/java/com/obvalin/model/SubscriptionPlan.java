package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The agent's subscription. A tasks count of -1 means no task limit.
 */
public class SubscriptionPlan implements Parcelable {
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("tasks_count")
    private Integer tasksCount;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("plan_description")
    private String planDescrption;

    private SubscriptionPlan(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        tasksCount = (Integer) in.readValue(Integer.class.getClassLoader());
        planName = in.readString();
        planDescrption = in.readString();
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getTasksCount() {
        return tasksCount;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanDescrption() {
        return planDescrption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeValue(tasksCount);
        dest.writeString(planName);
        dest.writeString(planDescrption);
    }

    public static final Creator<SubscriptionPlan> CREATOR = new Creator<SubscriptionPlan>() {
        @Override
        public SubscriptionPlan createFromParcel(Parcel in) {
            return new SubscriptionPlan(in);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };
}
