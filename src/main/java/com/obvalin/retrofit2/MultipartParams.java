package com.obvalin.retrofit2;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Parts of a multipart request: text fields and files. A null value leaves the part out.
 */
public class MultipartParams {

    private final HashMap<String, RequestBody> map;

    private MultipartParams(Builder builder) {
        map = builder.map;
    }

    public HashMap<String, RequestBody> getMap() {
        return map;
    }

    public static class Builder {
        private final HashMap<String, RequestBody> map = new HashMap<>();

        public Builder add(String key, Object value) {
            if (value != null) map.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
            return this;
        }

        public Builder addFile(String key, File file) {
            if (file == null) return this;
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // The part name carries the file name, which makes the part a file upload.
            map.put(key + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            return this;
        }

        public MultipartParams build() {
            return new MultipartParams(this);
        }
    }
}
