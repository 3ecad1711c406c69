/*
 * Holds one week's earnings summary: a total string, an optional offset, daily WeekReport entries,
 * per-week task lists, meal data and hourly earnings. The object is passed between components as a
 * Parcelable. No public constructor is declared, and the nested report entries are rebuilt through
 * WeekReport.CREATOR.
 */
package com.obvalin.model.earningWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.utility.Utils;

import java.util.List;

public class Earnings implements Parcelable {
	private String week_total;
	private Integer offset;
	private List<com.obvalin.model.earningWallet.WeekReport> week_report;
	private List<List<com.obvalin.model.earningWallet.WeekTask>> week_tasks = null;
	private com.obvalin.model.earningWallet.AgentMealData week_agent_meals;
	private com.obvalin.model.earningWallet.WeekHourlyEarnings week_hourly_earnings;

	/**
	 * Reads follow the order used by writeToParcel: the total, then a presence byte and the
	 * offset, then the typed report list, then hourly earnings and meals through readValue, which
	 * restores null wherever null was written.
	 */
	protected Earnings(Parcel in) {
		week_total = in.readString();
		// A flag of 0 means offset was null when written; the flag keeps null distinct from an
		// offset of 0.
		if (in.readByte() == 0) {
			offset = null;
		} else {
			offset = in.readInt();
		}
		week_report = in.createTypedArrayList(com.obvalin.model.earningWallet.WeekReport.CREATOR);
		week_hourly_earnings = (com.obvalin.model.earningWallet.WeekHourlyEarnings) in.readValue(com.obvalin.model.earningWallet.WeekHourlyEarnings.class.getClassLoader());
		week_agent_meals = (com.obvalin.model.earningWallet.AgentMealData) in.readValue(com.obvalin.model.earningWallet.AgentMealData.class.getClassLoader());
	}

	public static final Creator<Earnings> CREATOR = new Creator<Earnings>() {
		@Override
		public Earnings createFromParcel(Parcel in) {
			return new Earnings(in);
		}

		@Override
		public Earnings[] newArray(int size) {
			return new Earnings[size];
		}
	};

	public String getWeek_total() {
		// Returns "0.00" when Utils.isEmpty reports the stored total empty, so callers always
		// receive displayable text.
		return Utils.isEmpty(week_total)?"0.00":week_total;
	}

	public Integer getOffset() {
		return offset;
	}

	public List<com.obvalin.model.earningWallet.WeekReport> getWeek_report() {
		return week_report;
	}

	public List<List<com.obvalin.model.earningWallet.WeekTask>> getWeek_tasks() {
		return week_tasks;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(week_total);
		if (offset == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeInt(offset);
		}
		// writeTypedList accepts a null list, and createTypedArrayList in the constructor reads
		// that back as null.
		dest.writeTypedList(week_report);
		dest.writeValue(week_hourly_earnings);
		dest.writeValue(week_agent_meals);
	}

	public com.obvalin.model.earningWallet.AgentMealData getWeek_agent_meals() {
		return week_agent_meals;
	}

	public void setWeek_agent_meals(com.obvalin.model.earningWallet.AgentMealData week_agent_meals) {
		this.week_agent_meals = week_agent_meals;
	}

	public com.obvalin.model.earningWallet.WeekHourlyEarnings getWeek_hourly_earnings() {
		return week_hourly_earnings;
	}

}
