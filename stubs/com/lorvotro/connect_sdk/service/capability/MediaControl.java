// Replacement for the casting SDK: transport control of what the TV plays.
package com.lorvotro.connect_sdk.service.capability;

import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPlayState(PlayStateListener listener);

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    // The app compares these by name ("Buffering", "Finished"), so the spelling matters.
    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }
}
