// Stand-in for play-services-tasks' Task: a finished task; listeners run on the main thread, as Play services calls them.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() { return exception == null; }

    public T getResult() { return result; }

    public Exception getException() { return exception; }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) { return post(() -> listener.onComplete(this)); }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return isSuccessful() ? post(() -> listener.onSuccess(result)) : this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return isSuccessful() ? this : post(() -> listener.onFailure(exception));
    }

    private Task<T> post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
        return this;
    }
}
