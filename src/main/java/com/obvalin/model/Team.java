package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Team implements Parcelable {
    private int team_id;
    private String team_name;

    public Team() {
    }

    private Team(Parcel in) {
        team_id = in.readInt();
        team_name = in.readString();
    }

    public int getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(team_id);
        dest.writeString(team_name);
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
