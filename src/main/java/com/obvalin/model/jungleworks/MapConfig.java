package com.obvalin.model.jungleworks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Keys of the maps host, sent as map_config or encrypted in map_config_keys. type picks the
 * provider whose keys go with each search and directions request: 1 HERE, 2 Google, 3 Mapbox.
 */
public class MapConfig implements Parcelable {
    private int type;
    @SerializedName("jungle_map")
    private JungleMap jungleMap = new JungleMap();
    @SerializedName("here_map")
    private HereMap hereMap = new HereMap();
    @SerializedName("google_map")
    private GoogleMap googleMap = new GoogleMap();
    @SerializedName("map_box")
    private MapBox mapBox = new MapBox();

    public static class JungleMap {
        public String android_fm_key;
        public int skip_cache;
    }

    public static class HereMap {
        @SerializedName("app_id")
        public String appId;
        @SerializedName("app_code")
        public String appCode;
    }

    public static class GoogleMap {
        @SerializedName("client_id")
        public String clientId;
        public String signature;
        @SerializedName("api_key")
        public String apiKey;
    }

    public static class MapBox {
        @SerializedName("access_token")
        public String accessToken;
    }

    public int getType() {
        return type;
    }

    public JungleMap getJungleMap() {
        return jungleMap;
    }

    public HereMap getHereMap() {
        return hereMap;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public MapBox getMapBox() {
        return mapBox;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MapConfig> CREATOR = new Creator<MapConfig>() {
        @Override
        public MapConfig createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MapConfig.class);
        }

        @Override
        public MapConfig[] newArray(int size) {
            return new MapConfig[size];
        }
    };
}
