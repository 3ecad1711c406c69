/*
 * Holds one notification's payload, read by Gson from the serialized keys on each field and passed
 * between Android components as a Parcelable. The getters for text fields turn null into an empty
 * string. The job type integer is mapped to a Constants.TaskType, and that type decides which of
 * the start and end timestamps feed the time and date strings. Those strings are built by
 * reparsing the stored yyyy-MM-dd HH:mm:ss values through the shared DateUtils instance. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.obvalin.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvalin.appdata.Constants;
import com.obvalin.appdata.Dependencies;
import com.obvalin.utility.DateUtils;
import com.obvalin.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotificationDatum implements Parcelable
{

    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("job_id")
    @Expose
    private long jobId = 0;
    @SerializedName("job_type")
    @Expose
    private int jobType = -1;
    @SerializedName("accept_button")
    @Expose
    private int acceptButton;
    @SerializedName("d")
    @Expose
    private String d;
    @SerializedName("m")
    @Expose
    private String m;
    @SerializedName("related_job_count")
    @Expose
    private int relatedJobCount;
    @SerializedName("timer")
    @Expose
    private String timer;
    @SerializedName("x")
    @Expose
    private Long x;
    @SerializedName("from_obvalin")
    @Expose
    private int fromObvalin;
    @SerializedName("home_service")
    @Expose
    private int home_service;

    @SerializedName("jobs")
    @Expose
    private List<Task> jobs = null;


    // New Job Notification Data
    @SerializedName("pick_name")
    @Expose
    private String pickName;
    @SerializedName("cust_name")
    @Expose
    private String custName;
    @SerializedName("start_address")
    @Expose
    private String startAddress;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_address")
    @Expose
    private String endAddress;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Not written to the parcel; the field initializer runs in both constructors, so instances
     * rebuilt from a Parcel still get the shared DateUtils instance.
     */
    private DateUtils dateUtils = DateUtils.getInstance();

    public final static Parcelable.Creator<NotificationDatum> CREATOR = new Creator<NotificationDatum>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public NotificationDatum createFromParcel(Parcel in)
        {
            return new NotificationDatum(in);
        }

        public NotificationDatum[] newArray(int size)
        {
            return (new NotificationDatum[size]);
        }

    };

    /**
     * Each read must match the position of the matching write in writeToParcel; adding, removing
     * or reordering a field in one method without the other misaligns every later read.
     */
    protected NotificationDatum(Parcel in)
    {
        this.flag = ((int) in.readValue((int.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.jobId = ((long) in.readValue((long.class.getClassLoader())));
        this.jobType = ((int) in.readValue((int.class.getClassLoader())));
        this.pickName = ((String) in.readValue((String.class.getClassLoader())));
        this.custName = ((String) in.readValue((String.class.getClassLoader())));
        this.startAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.startTime = ((String) in.readValue((String.class.getClassLoader())));
        this.endAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.endTime = ((String) in.readValue((String.class.getClassLoader())));
        this.acceptButton = ((int) in.readValue((int.class.getClassLoader())));
        this.d = ((String) in.readValue((String.class.getClassLoader())));
        this.m = ((String) in.readValue((String.class.getClassLoader())));
        // A fresh list is created before readList appends the written Task entries, so after
        // unparcelling jobs is an empty list rather than null even if null was written.
        this.jobs = new ArrayList<>();
        in.readList(this.jobs, (Task.class.getClassLoader()));
        this.relatedJobCount = ((int) in.readValue((int.class.getClassLoader())));
        this.timer = ((String) in.readValue((String.class.getClassLoader())));
        this.x = ((Long) in.readValue((long.class.getClassLoader())));
        this.fromObvalin = ((int) in.readValue((int.class.getClassLoader())));
        // This is the only field written with writeInt instead of writeValue, so it must be read
        // with readInt to stay in step.
        this.home_service = in.readInt();
    }

    public NotificationDatum()
    {
    }

    public int getFlag()
    {
        return flag;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    /**
     * The field itself may still be null; only this getter guarantees a non-null string that
     * callers can display or concatenate.
     */
    public String getMessage()
    {
        return message == null ? "" : message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public long getJobId()
    {
        return jobId;
    }

    public void setJobId(long jobId)
    {
        this.jobId = jobId;
    }

    public Constants.TaskType getJob_Type()
    {
        return Constants.TaskType.getTaskByValue(jobType);
    }

    public void setJobType(int jobType)
    {
        this.jobType = jobType;
    }

    public String getPickName()
    {
        return pickName == null ? "" : pickName;
    }

    public void setPickName(String pickName)
    {
        this.pickName = pickName;
    }

    public String getCustName()
    {
        return custName == null ? "" : custName;
    }

    public void setCustName(String custName)
    {
        this.custName = custName;
    }

    public String getStartAddress()
    {
        return startAddress == null ? "" : startAddress;
    }

    public void setStartAddress(String startAddress)
    {
        this.startAddress = startAddress;
    }

    public String getStartTime()
    {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndAddress()
    {
        return endAddress == null ? "" : endAddress;
    }

    public void setEndAddress(String endAddress)
    {
        this.endAddress = endAddress;
    }

    public String getEndTime()
    {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public int getAcceptButton()
    {
        return acceptButton;
    }

    public void setAcceptButton(int acceptButton)
    {
        this.acceptButton = acceptButton;
    }

    public String getD()
    {
        return d == null ? "" : d;
    }

    public void setD(String d)
    {
        this.d = d;
    }

    public String getM()
    {
        return m == null ? "" : m;
    }

    public void setM(String m)
    {
        this.m = m;
    }

    /**
     * Unlike the string getters, this can return null when the JSON had no jobs key, because the
     * field starts as null.
     */
    public List<Task> getJobs()
    {
        return jobs;
    }

    public void setJobs(List<Task> jobs)
    {
        this.jobs = jobs;
    }

    public int getRelatedJobCount()
    {
        return relatedJobCount;
    }

    public void setRelatedJobCount(int relatedJobCount)
    {
        this.relatedJobCount = relatedJobCount;
    }

    public String getTimer()
    {
        return timer == null ? "" : timer;
    }

    public void setTimer(String timer)
    {
        this.timer = timer;
    }

    /**
     * The value is boxed, so this returns null when the key was absent, and unboxing that result
     * would throw.
     */
    public Long getX()
    {
        return x;
    }

    public void setX(Long x)
    {
        this.x = x;
    }

    public int getFromObvalin()
    {
        return fromObvalin;
    }

    public void setFromObvalin(int fromObvalin)
    {
        this.fromObvalin = fromObvalin;
    }

    /**
     * The task type picks the shown timestamps: appointments and mobile workforce jobs get a start
     * - end range, deliveries only the end and pickups only the start. Any other type falls out of
     * the switch and returns null, so callers must handle that case.
     */
    public String getTime(Context context)
    {
        switch (getJob_Type())
        {
            case APPOINTMENT:
                return getStartTime(context) + " - " + getEndTime(context);
            case DELIVERY:
                return getEndTime(context);
            case PICK_UP:
                return getStartTime(context);
            case MOBILE_WORKFORCE:
                return getStartTime(context) + " - " + getEndTime(context);
        }
        return null;
    }

    private String getStartTime(Context context) {
        return getTime(startTime, context);
    }

    public String getEndTime(Context context)
    {
        return getTime(endTime, context);
    }

    /**
     * The stored yyyy-MM-dd HH:mm:ss string is reparsed into the pattern returned by
     * Dependencies.getTimeFormat. Any exception becomes an empty string, so a range from
     * getTime(Context) can read " - " with blank sides.
     */
    private String getTime(String time, Context context) {
        try {
            return dateUtils.parseDateAs(Utils.assign(time), "yyyy-MM-dd HH:mm:ss", Dependencies.getTimeFormat(context));
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Pickups are dated by their start time and every other type by the end time, which matches
     * the timestamp getTime shows for pickups and deliveries.
     */
    public String getDate(Context context)
    {
        switch (getJob_Type())
        {
            case PICK_UP:
                return getDate(startTime, context);
            default:
                return getDate(endTime, context);
        }
    }

    /**
     * Uses the same choice of timestamp as getDate(Context), but the output includes the year and
     * any exception yields an empty string.
     */
    public String getDate()
    {
        switch (getJob_Type())
        {
            case PICK_UP:
                return getDate(startTime);
            default:
                return getDate(endTime);
        }
    }

    /**
     * Whatever Dependencies.getDateFormat returns, the output uses the pattern dd MMM, meaning day
     * and abbreviated month with no year. Nothing here catches exceptions, so a parse failure
     * reaches the caller.
     */
    private String getDate(String time, Context context)
    {
        String timeValue = Utils.assign(time);
        switch (Dependencies.getDateFormat(context))
        {
            case "dd mmm yyyy":
            case "mm/dd/yyyy":
            case "yyyy/mm/dd":
            default:
                return dateUtils.parseDateAs(timeValue, "yyyy-MM-dd HH:mm:ss", "dd MMM");
        }
    }

    private String getDate(String time)
    {
        try {
            String timeValue = Utils.assign(time);
            return dateUtils.parseDateAs(timeValue, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy");
        }catch (Exception e){
            return "";
        }
    }

    public int getHome_service() {
        return home_service;
    }

    public void setHome_service(int home_service) {
        this.home_service = home_service;
    }

    /**
     * Fields are written in the fixed order the Parcel constructor reads them. jobs goes through
     * writeList and home_service through writeInt; every other field uses writeValue, which stores
     * a type tag before each value.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(flag);
        dest.writeValue(message);
        dest.writeValue(jobId);
        dest.writeValue(jobType);
        dest.writeValue(pickName);
        dest.writeValue(custName);
        dest.writeValue(startAddress);
        dest.writeValue(startTime);
        dest.writeValue(endAddress);
        dest.writeValue(endTime);
        dest.writeValue(acceptButton);
        dest.writeValue(d);
        dest.writeValue(m);
        dest.writeList(jobs);
        dest.writeValue(relatedJobCount);
        dest.writeValue(timer);
        dest.writeValue(x);
        dest.writeValue(fromObvalin);
        dest.writeInt(home_service);
    }

    public int describeContents()
    {
        return 0;
    }

}
