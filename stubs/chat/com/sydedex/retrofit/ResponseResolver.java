// Stands in for the chat SDK's request callback (com.sydedex, not served).
package com.sydedex.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseResolver<T> implements Callback<T> {

    public abstract void success(T t);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) success(response.body());
        else failure(new APIError(response.code(), response.message()));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(new APIError(0, t.getMessage()));
    }
}
