package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A finished task's report: distance, duration and the lines of the agent's earning
 * (formula_fields) and of the customer's price (customer_formula_fields).
 */
public class JobEarningsReport implements Parcelable {

    public static class FormulaField {
        public String label, value;
    }

    private String total_distance, total_duration;
    private ArrayList<FormulaField> formula_fields, customer_formula_fields;

    public String getTotal_distance() {
        return total_distance;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public ArrayList<FormulaField> getFormula_fields() {
        return formula_fields;
    }

    public ArrayList<FormulaField> getCustomer_formula_fields() {
        return customer_formula_fields;
    }

    public boolean hasFormulaFields() {
        return formula_fields != null && !formula_fields.isEmpty();
    }

    public boolean hasCustomerFormulaFields() {
        return customer_formula_fields != null && !customer_formula_fields.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<JobEarningsReport> CREATOR = new Creator<JobEarningsReport>() {
        @Override
        public JobEarningsReport createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), JobEarningsReport.class);
        }

        @Override
        public JobEarningsReport[] newArray(int size) {
            return new JobEarningsReport[size];
        }
    };
}
