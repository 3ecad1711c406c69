/*
 * Holds a meal count, an amount and a date. Gson reads the count and amount from the mealsEaten
 * and amount keys, and the object is passed between components as a Parcelable.
 */
package com.obvalin.model.earningWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentMealData implements Parcelable
{
	@SerializedName("mealsEaten")
	@Expose
	private int mealsEaten =0;
	@SerializedName("amount")
	@Expose
	private double amount = 0.0;
	private String date;

	public AgentMealData(){

	}

	public AgentMealData(String date,int mealsEaten, double amount){
		this.date = date;
		this.mealsEaten = mealsEaten;
		this.amount = amount;
	}
	protected AgentMealData(Parcel in) {
		mealsEaten = in.readInt();
		// A zero flag byte means writeToParcel skipped the double because amount was exactly 0.0,
		// so 0.0 is restored without reading any further.
		if (in.readByte() == 0) {
			amount = 0.0;
		} else {
			amount = in.readDouble();
		}
	}

	public static final Creator<AgentMealData> CREATOR = new Creator<AgentMealData>() {
		@Override
		public AgentMealData createFromParcel(Parcel in) {
			return new AgentMealData(in);
		}

		@Override
		public AgentMealData[] newArray(int size) {
			return new AgentMealData[size];
		}
	};

	public int getMealsEaten() {
		return mealsEaten;
	}

	public void setMealsEaten(int mealsEaten){
		this.mealsEaten = mealsEaten;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount){
		this.amount = amount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mealsEaten);
		// A flag byte is written before the amount, and the double is left out when it is 0.0. The
		// Parcel constructor relies on this layout, so both sides must change together.
		if (amount == 0.0) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeDouble(amount);
		}
	}
}
