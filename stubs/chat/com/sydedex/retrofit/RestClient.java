// Stands in for the chat SDK's REST client (com.sydedex, not served). The chat host is not rebuilt: every
// request fails before it leaves the device, and the caller's ResponseResolver hears failure.
package com.sydedex.retrofit;

import com.sydedex.model.OtpStatusResponse;
import java.io.IOException;
import java.util.Map;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RestClient {

    public interface ApiInterface {
        @FormUrlEncoded
        @POST("otp_status")
        Call<OtpStatusResponse> updateOtpStatus(@FieldMap Map<String, Object> params);
    }

    private static ApiInterface apiInterface;

    public static synchronized ApiInterface getApiInterface() {
        if (apiInterface == null) apiInterface = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    throw new IOException("The chat host is not available");
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
        return apiInterface;
    }
}
