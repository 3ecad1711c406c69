/*
 * Holds a week's hourly earnings amount and its on-duty time text. Gson reads both from the
 * earnings and onDutyTime keys, and the object is passed between components as a Parcelable.
 */
package com.obvalin.model.earningWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvalin.utility.Utils;

public class WeekHourlyEarnings implements Parcelable
{
	@SerializedName("earnings")
	@Expose
	private double earnings;
	@SerializedName("onDutyTime")
	@Expose
	private String onDutyTime;

	public WeekHourlyEarnings(){

	}
	protected WeekHourlyEarnings(Parcel in) {
		// writeValue stores the double boxed as a Double, so this cast and the unboxing match it;
		// the read order must stay the same as writeToParcel.
		earnings = (Double) in.readValue(Double.class.getClassLoader());
		onDutyTime = (String) in.readValue(String.class.getClassLoader());
	}

	public static final Creator<WeekHourlyEarnings> CREATOR = new Creator<WeekHourlyEarnings>() {
		@Override
		public WeekHourlyEarnings createFromParcel(Parcel in) {
			return new WeekHourlyEarnings(in);
		}

		@Override
		public WeekHourlyEarnings[] newArray(int size) {
			return new WeekHourlyEarnings[size];
		}
	};

	public double getEarnings() {
		return earnings;
	}

	public void setEarnings(double earnings){
		this.earnings = earnings;
	}

	public String getOnDutyTime() {
		// Falls back to "0 hours 0 minutes" when Utils.isEmpty reports the text empty, so a
		// default-constructed instance still has displayable text.
		return Utils.isEmpty(onDutyTime)?"0 hours 0 minutes":onDutyTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(earnings);
		dest.writeValue(onDutyTime);
	}
}
