/*
 * Builds Retrofit instances that all expose ApiInterface. One serves the main server with a
 * language header and 40-second timeouts, one serves location updates, and one serves the maps
 * host whose base URL comes from preferences; the last two share a plainer client. Every getter
 * caches the same way as getApiInterface. Every OkHttp client is limited to HTTP/1.1 and finished
 * by httpClientTLS, which installs TLSSocketFactory and the connection specs.
 */
package com.obvalin.retrofit2;

import android.content.Context;

import com.obvalin.appdata.Config;
import com.obvalin.appdata.Dependencies;
import com.obvalin.structure.BaseApplication;
import com.obvalin.utility.Prefs;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * One cached instance per getter, kept separate because each pairs a different client or base
     * URL.
     */
    private static Retrofit retrofitApi, retrofitLocation, retrofitJungleApi, retrofitTestApi;

    /**
     * In release builds the instance is built once and cached. Otherwise it is rebuilt on every
     * call, so a changed server URL takes effect. If the build throws, the previous instance is
     * used; on the first call there is none, so the failure is rethrown with its cause.
     */
    public static ApiInterface getApiInterface(Context context) {
        if (retrofitApi == null || !Config.isRelease()) {
            try {
                retrofitApi = new Retrofit.Builder()
                    .baseUrl(Config.getServerUrl(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient(context).build())
                    .build();
            } catch (Exception e) {
                e.printStackTrace();
                if (retrofitApi == null) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Only the Retrofit instance is cached; create() builds a new interface proxy on each
        // call.
        return retrofitApi.create(ApiInterface.class);
    }

    /**
     * Same base URL as getApiInterface, but httpClientForLocation adds no accept-language header
     * and keeps OkHttp's default timeouts.
     */
    public static ApiInterface getApiInterfaceForLocationUpdate(Context context) {
        if (retrofitLocation == null || !Config.isRelease()) {
            try {
                retrofitLocation = new Retrofit.Builder()
                    .baseUrl(Config.getServerUrl(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClientForLocation().build())
                    .build();
            } catch (Exception e) {
                e.printStackTrace();
                if (retrofitLocation == null) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return retrofitLocation.create(ApiInterface.class);
    }

    public static ApiInterface getJungleMapsApi() {
        if (retrofitJungleApi == null || !Config.isRelease()) {
            try {
                retrofitJungleApi = new Retrofit.Builder()
                        .baseUrl(Prefs.with(BaseApplication.get()).getString("obvalin_maps_url", "https://maps-api.example/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClientForLocation().build())
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                if (retrofitJungleApi == null) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return retrofitJungleApi.create(ApiInterface.class);
    }

    private static OkHttpClient.Builder httpClient(Context context) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        // Restricts negotiation to HTTP/1.1; OkHttp requires any protocol list it is given to
        // contain HTTP_1_1, which this single-entry list does.
        final List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        okHttpClient.protocols(protocols);
        okHttpClient.readTimeout(40, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(40, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(40, TimeUnit.SECONDS);
        // HttpLoggingInterceptor starts at level NONE, so nothing is logged unless a level is set
        // on it.
        okHttpClient.addInterceptor(httpLoggingInterceptor);
        // Added after logging, so logged requests lack this header. header() replaces any existing
        // accept-language value, and the locale is read per request, so a locale change reaches
        // even a cached client.
        okHttpClient.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.header("accept-language", Dependencies.getStringLocale(context));
            Request newRequest = builder.build();

            return chain.proceed(newRequest);
        });

        return httpClientTLS(okHttpClient);
   }

    private static OkHttpClient.Builder httpClientForLocation() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        final List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.protocols(protocols);
        okHttpClient.addInterceptor(httpLoggingInterceptor);
        return httpClientTLS(okHttpClient);
    }

    private static OkHttpClient.Builder httpClientTLS(OkHttpClient.Builder okHttpClient) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's two-argument sslSocketFactory needs a single X509TrustManager; when the
            // platform gives anything else, the one-argument form is used and OkHttp derives the
            // trust manager itself.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                okHttpClient.sslSocketFactory(new TLSSocketFactory());
            } else {
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                okHttpClient.sslSocketFactory(new TLSSocketFactory(), trustManager);
            }
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);
            okHttpClient.connectionSpecs(specs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return okHttpClient;
    }
}
