package com.obvalin.utility.apis;

public interface ApiCallBack<T> {
    void onDataObtained(T data);

    void onFailure(String message);
}
