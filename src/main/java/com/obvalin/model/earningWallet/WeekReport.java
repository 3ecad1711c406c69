/*
 * Holds one day's entry in a weekly earnings report: the day label, date and total, plus hourly
 * earnings, meal data, and Collection and Earning objects. The object is passed between components
 * as a Parcelable, and Earnings rebuilds its report list from these entries through CREATOR.
 */
package com.obvalin.model.earningWallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekReport implements Parcelable {
	private String day;
	private String date;
	private double total;
	private com.obvalin.model.earningWallet.WeekHourlyEarnings hourly_earnings_data;
	private com.obvalin.model.earningWallet.AgentMealData agent_meals_data;
	public Collection collection;
	public Earning earning;

	/**
	 * The constructor is private, so other classes build instances through CREATOR. Reads follow
	 * writeToParcel's order, and readValue yields null for any nested object written as null.
	 */
	private WeekReport(Parcel in) {
		day = in.readString();
		date = in.readString();
		total = in.readDouble();
		hourly_earnings_data = (com.obvalin.model.earningWallet.WeekHourlyEarnings) in.readValue(com.obvalin.model.earningWallet.WeekHourlyEarnings.class.getClassLoader());
		agent_meals_data = (com.obvalin.model.earningWallet.AgentMealData) in.readValue(com.obvalin.model.earningWallet.AgentMealData.class.getClassLoader());
		collection = (Collection) in.readValue(Collection.class.getClassLoader());
		earning = (Earning) in.readValue(Earning.class.getClassLoader());
	}

	public static final Creator<WeekReport> CREATOR = new Creator<WeekReport>() {
		@Override
		public WeekReport createFromParcel(Parcel in) {
			return new WeekReport(in);
		}

		@Override
		public WeekReport[] newArray(int size) {
			return new WeekReport[size];
		}
	};

	public String getDay() {
		return day;
	}

	public double getTotal() {
		return total;
	}

	public String getDate() {
		return date;
	}

	public com.obvalin.model.earningWallet.WeekHourlyEarnings getHourly_earnings_data() {
		// Returns a new default WeekHourlyEarnings when none is stored, so callers never get null;
		// the new object is not saved to the field, so changes made to it are lost.
		return hourly_earnings_data == null ? new com.obvalin.model.earningWallet.WeekHourlyEarnings() : hourly_earnings_data;
	}

	public com.obvalin.model.earningWallet.AgentMealData getAgent_meals_data() {
		// Uses the same fallback for meals: a new AgentMealData with 0 meals and a 0.0 amount,
		// which is not saved back to the field.
		return agent_meals_data == null ? new com.obvalin.model.earningWallet.AgentMealData() : agent_meals_data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(day);
		dest.writeString(date);
		dest.writeDouble(total);
		dest.writeValue(hourly_earnings_data);
		dest.writeValue(agent_meals_data);
		dest.writeValue(collection);
		dest.writeValue(earning);
	}
}
