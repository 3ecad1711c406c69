package com.obvalin.retrofit2;

import java.util.HashMap;

/**
 * Form fields of a request. Values are sent as text; a null value leaves the key out.
 */
public class CommonParams {

    private final HashMap<String, String> map;

    private CommonParams(Builder builder) {
        map = builder.map;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public static class Builder {
        private final HashMap<String, String> map = new HashMap<>();

        public Builder add(String key, Object value) {
            if (value != null) map.put(key, String.valueOf(value));
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
