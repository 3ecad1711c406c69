package com.obvalin.retrofit2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvalin.appdata.AppManager;
import com.obvalin.appdata.Codes;
import com.obvalin.appdata.Constants.StatusDescription;
import com.obvalin.dialog.ProgressDialog;
import com.obvalin.retrofit2.model.APIError;
import com.obvalin.retrofit2.model.BaseResponse;
import com.obvalin.utility.Log;
import com.obvalin.utility.Utils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the status of a reply and hands it to success or failure, on the main thread.
 * Statuses 200, 210, 410 and 501 go to success, which tells them apart; every other status goes
 * to failure, and 101 (invalid access token) first ends the session. A reply without a status
 * field counts as a success. A call that gets no reply fails with 411 (413 when the reply could
 * not be read). When asked, a progress dialog shows until the reply arrives and the error
 * message is shown in a snackbar.
 */
public abstract class ResponseResolver<T> implements Callback<T> {

    private static final String TAG = ResponseResolver.class.getSimpleName();
    private final Context context;
    private final Activity activity;
    private final boolean showLoading;
    private final boolean showError;

    public ResponseResolver(Context context) {
        this(context, false, false);
    }

    public ResponseResolver(Context context, boolean showLoading) {
        this(context, showLoading, false);
    }

    public ResponseResolver(Context context, boolean showLoading, boolean showError) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.showLoading = showLoading && activity != null;
        this.showError = showError;
        if (this.showLoading) ProgressDialog.INSTANCE.show(activity);
    }

    public abstract void success(T t);

    public void failure(APIError<?> error) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (onMainThread(() -> onResponse(call, response))) return;
        dismissLoading();
        T body = response.body();
        if (body == null) {
            BaseResponse error = null;
            try {
                error = new Gson().fromJson(response.errorBody().charStream(), CommonResponse.class);
            } catch (Exception e) {
                Log.e(TAG, "Unreadable error body: " + e.getMessage());
            }
            if (error != null && error.getStatus() != 0) fail(error.getStatus(), error.getMessage(), null);
            else if (response.isSuccessful()) fail(Codes.StatusCode.PARSING_ERROR.getStatusCode(), StatusDescription.PARSING_ERROR.getMessage(context), null);
            else fail(response.code(), StatusDescription.HTTP_ERROR.getMessage(context), null);
            return;
        }
        if (!(body instanceof BaseResponse) || ((BaseResponse) body).getStatus() == 0) {
            success(body);
            return;
        }
        BaseResponse base = (BaseResponse) body;
        switch (Codes.StatusCode.get(base.getStatus())) {
            case ACTION_COMPLETE:
            case AVAIBALITY_STATUS_CHANGED:
            case PICK_UP_INCOMPLETE:
            case TASK_DELETED:
                success(body);
                break;
            default:
                fail(base.getStatus(), base.getMessage(), body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (onMainThread(() -> onFailure(call, t))) return;
        dismissLoading();
        Log.e(TAG, "Request failed: " + t);
        int status = Codes.StatusCode.NETWORK_ERROR.getStatusCode();
        StatusDescription description;
        if (t instanceof JsonParseException || t instanceof IllegalStateException) {
            status = Codes.StatusCode.PARSING_ERROR.getStatusCode();
            description = StatusDescription.PARSING_ERROR;
        } else if (t instanceof UnknownHostException) description = StatusDescription.NO_INTERNET;
        else if (t instanceof SocketTimeoutException)
            description = String.valueOf(t.getMessage()).contains("connect") ? StatusDescription.CONNECTION_TIMED_OUT : StatusDescription.SOCKET_TIMED_OUT;
        else if (t instanceof ConnectException) description = StatusDescription.CONNECTION_REFUSED;
        else if (t instanceof SSLHandshakeException) description = StatusDescription.SSL_HANDSHAKE_FAILED;
        else if (t instanceof SocketException && String.valueOf(t.getMessage()).contains("reset"))
            description = StatusDescription.CONNECTION_RESET_BY_PEER;
        else if (String.valueOf(t.getMessage()).contains("unexpected end of stream"))
            description = StatusDescription.UNEXPECTED_END_OF_STREAM;
        else if (t instanceof java.io.IOException) description = StatusDescription.HTTP_ERROR;
        else if (t instanceof RuntimeException) description = StatusDescription.RUNTIME_ERROR;
        else description = StatusDescription.UNKNOWN_ERROR_OCCURRED;
        fail(status, description.getMessage(context), null);
    }

    private void fail(int status, String message, T body) {
        if (Codes.StatusCode.get(status) == Codes.StatusCode.INVALID_ACCESS_TOKEN && activity != null) {
            AppManager.getInstance().invalidateSession(activity, true);
        }
        if (showError && activity != null && !Utils.isEmpty(message)) Utils.snackBar(activity, message);
        failure(new APIError<>(status, message, body));
    }

    private void dismissLoading() {
        if (showLoading) ProgressDialog.dismiss();
    }

    /** Posts the work to the main thread when called on another one; true when posted. */
    private static boolean onMainThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        new Handler(Looper.getMainLooper()).post(work);
        return true;
    }
}
