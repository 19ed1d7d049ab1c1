// Replacement for the casting SDK (internal): every callback reaches the app on the main thread.
package com.lorvotro.connect_sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;
import com.lorvotro.connect_sdk.service.command.ServiceCommandError;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    public static <T> void success(ResponseListener<T> listener, T value) {
        if (listener != null) post(() -> listener.onSuccess(value));
    }

    public static void error(ResponseListener<?> listener, String message) {
        if (listener != null) post(() -> listener.onError(new ServiceCommandError(message)));
    }
}
