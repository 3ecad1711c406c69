package com.obvalin.retrofit2;

import java.util.HashMap;

/**
 * Fields of a request sent as a JSON body; values keep their types.
 */
public class CommonParamJson {

    private final HashMap<String, Object> map;

    private CommonParamJson(Builder builder) {
        map = builder.map;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public static class Builder {
        private final HashMap<String, Object> map = new HashMap<>();

        public Builder add(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public CommonParamJson build() {
            return new CommonParamJson(this);
        }
    }
}
