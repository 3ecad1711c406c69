package com.obvalin.utility.placeapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvalin.retrofit2.model.BaseResponse;
import com.obvalin.utility.placeapi.model.Predictions;

import java.util.ArrayList;

/**
 * The maps host's search reply: the places that match, in its data.
 */
public class AutoComplete extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<Predictions> predictions;

    public ArrayList<Predictions> getPredictions() {
        return predictions;
    }
}
