// Replacement for the casting SDK: the capability that shows an image or starts a video/track on the TV.
package com.lorvotro.connect_sdk.service.capability;

import com.lorvotro.connect_sdk.core.MediaInfo;
import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;
import com.lorvotro.connect_sdk.service.sessions.LaunchSession;

public interface MediaPlayer {
    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener);

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    /**
     * Lacks the playlist control that the casting SDK's launch object also holds.
     */
    class MediaLaunchObject {
        public final LaunchSession launchSession;
        public final MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }
}
