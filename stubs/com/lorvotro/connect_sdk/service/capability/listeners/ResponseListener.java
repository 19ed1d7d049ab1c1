// Replacement for the casting SDK: the result callback of every command. Java on purpose, so the app
// may override it with nullable or non-null parameters. Called on the main thread.
package com.lorvotro.connect_sdk.service.capability.listeners;

import com.lorvotro.connect_sdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
