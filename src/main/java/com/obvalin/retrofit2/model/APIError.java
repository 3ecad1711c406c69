package com.obvalin.retrofit2.model;

import com.obvalin.retrofit2.CommonResponse;

/**
 * A failed call: the status code of Codes.StatusCode, the message to show and, when the server
 * answered, its body.
 */
public class APIError<T> {

    private final int statusCode;
    private final String message;
    private final T response;

    public APIError(int statusCode, String message, T response) {
        this.statusCode = statusCode;
        this.message = message;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public <M> M toResponseModel(Class<M> clazz) {
        return response instanceof CommonResponse ? ((CommonResponse) response).toResponseModel(clazz) : null;
    }

    /** The first app_id the server sent back, or null. */
    public String getAppId() {
        if (!(response instanceof CommonResponse)) return null;
        java.util.ArrayList<String> ids = ((CommonResponse) response).getAppId();
        return ids.isEmpty() ? null : ids.get(0);
    }
}
