/*
 * Holds one task row of a week's earnings. The type, time, date, total, duration, order id and
 * distance are text; the job id, job status and a linked status are integers. The object is passed
 * between components as a Parcelable. The status integer is turned into a Constants.TaskStatus on
 * each call, and that enum supplies the resource id used to describe it.
 */
package com.obvalin.model.earningWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.appdata.Constants;

public class WeekTask implements Parcelable {
	private String job_type;
	private String time;
	private String date;
	private String total;
	private String duration;
	private String order_id;
	private String distance;
	private int job_id;
	private int job_status;

	private int linkedStatus;

	/**
	 * The strings are read first, then linkedStatus, job_id and job_status, which is the order
	 * writeToParcel uses. linkedStatus comes before the two ids here, unlike in the field
	 * declarations, so keep the two methods in step with each other rather than with the
	 * declarations.
	 */
	protected WeekTask(Parcel in) {
		job_type = in.readString();
		time = in.readString();
		date = in.readString();
		total = in.readString();
		duration = in.readString();
		order_id = in.readString();
		distance = in.readString();
		linkedStatus = in.readInt();
		job_id = in.readInt();
		job_status = in.readInt();
	}

	public static final Creator<WeekTask> CREATOR = new Creator<WeekTask>() {
		@Override
		public WeekTask createFromParcel(Parcel in) {
			return new WeekTask(in);
		}

		@Override
		public WeekTask[] newArray(int size) {
			return new WeekTask[size];
		}
	};

	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Integer getJob_id() {
		return job_id;
	}

	public String getJob_type() {
		return job_type;
	}

	public String getTime() {
		return time;
	}

	public String getDate() {
		return date;
	}

	public String getTotal() {
		return total;
	}

	public String getDuration() {
		return duration;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getDistance() {
		return distance;
	}

	/**
	 * getLinkedLineStatus and getLinkedStatus read the same field, and setLinkedLineStatus is the
	 * only setter that changes it.
	 */
	public int getLinkedLineStatus() {
		return linkedStatus;
	}

	public void setLinkedLineStatus(int status) {
		this.linkedStatus = status;
	}

	public int getLinkedStatus() {
		return linkedStatus;
	}

	/**
	 * Returns the passiveResourceId of the TaskStatus that getTaskStatus matches to job_status.
	 */
	public int getTaskStatusDescription(){
		return getTaskStatus().passiveResourceId;
	}

	public Constants.TaskStatus getTaskStatus(){
		return Constants.TaskStatus.getTaskStatusByValue(job_status);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(job_type);
		dest.writeString(time);
		dest.writeString(date);
		dest.writeString(total);
		dest.writeString(duration);
		dest.writeString(order_id);
		dest.writeString(distance);
		dest.writeInt(linkedStatus);
		dest.writeInt(job_id);
		dest.writeInt(job_status);
	}
}
