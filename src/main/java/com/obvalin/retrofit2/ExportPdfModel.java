package com.obvalin.retrofit2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvalin.retrofit2.model.BaseResponse;

public class ExportPdfModel extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("pdf")
        @Expose
        public String pdf;
    }
}
