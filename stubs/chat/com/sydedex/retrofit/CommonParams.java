// Stands in for the chat SDK's request parameters (com.sydedex, not served).
package com.sydedex.retrofit;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {

    private final Map<String, Object> map;

    private CommonParams(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public static class Builder {

        private final Map<String, Object> map = new HashMap<>();

        public Builder add(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public CommonParams build() {
            return new CommonParams(map);
        }
    }
}
