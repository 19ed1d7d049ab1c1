// Replacement for the casting SDK: the TV's volume (0.0-1.0) and mute.
package com.lorvotro.connect_sdk.service.capability;

import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;

/**
 * Lacks the casting SDK's volume and mute subscriptions.
 */
public interface VolumeControl {
    void getVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void getMute(MuteListener listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);

    interface VolumeListener extends ResponseListener<Float> {
    }

    interface MuteListener extends ResponseListener<Boolean> {
    }
}
