// Replacement for the Android TV remote library's listener: the callbacks the app implements.
// They arrive on the library's reader thread.
package com.lorvotro.screencast.remote_control.androidtv.kunal52;

public interface AndroidTvListener {
    void onSessionCreated();

    void onSecretRequested();

    void onPaired();

    void onConnectingToRemote();

    void onConnected();

    void onDisconnect();

    void onError(String error);
}
