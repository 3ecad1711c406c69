/*
 * Keeps the loosely typed data and app_id fields of a server reply and converts data on demand. It
 * re-serialises data with Gson to produce a typed model or a JSONObject, and uses toString() for a
 * plain string.
 */
package com.obvalin.retrofit2;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvalin.retrofit2.model.BaseResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Object data;

    @SerializedName("app_id")
    @Expose
    private Object appId;

    /**
     * Round-trips through JSON because Gson parses an Object field into generic maps and lists;
     * serialising it and parsing it again binds the data to clazz.
     */
    public <T> T toResponseModel(Class<T> clazz) {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        return gson.fromJson(json, clazz);
    }

    public JSONObject getJson(){
        Gson gson = new Gson();
        try {
            return new JSONObject(gson.toJson(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when data is not a JSON object, such as an array, a bare string or a missing
        // field (serialised as null), so callers must handle null.
        return null;
    }

    public Object getPdfData() {
        return data;
    }

    public String getData() {
        // Throws NullPointerException when the reply had no data field.
        return data.toString();
    }

    public Object getDataObject(){
        return data;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getAppId() {
        // A lone string becomes a one-element list and a missing app_id an empty list; anything
        // else is cast unchecked as a list of strings.
        if(appId != null){
            if(appId instanceof String){
                ArrayList<String> list = new ArrayList<>();
                list.add((String) appId);
                return list;
            }
                return (ArrayList<String>) appId;

        }else
            return new ArrayList<>();
    }
}
