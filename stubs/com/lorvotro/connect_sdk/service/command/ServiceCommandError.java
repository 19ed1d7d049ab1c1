// Replacement for the casting SDK: the error handed to onError/onConnectionFailed; the app reads no member.
package com.lorvotro.connect_sdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
