// Stands in for the chat SDK's request error (com.sydedex, not served).
package com.sydedex.retrofit;

public class APIError {

    private final int statusCode;
    private final String message;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return statusCode + ": " + message;
    }
}
