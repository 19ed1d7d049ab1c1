// Replacement for the casting SDK: an opaque handle of a launched media item, handed back to closeMedia.
package com.lorvotro.connect_sdk.service.sessions;

public class LaunchSession {
    public final String url;

    public LaunchSession(String url) {
        this.url = url;
    }
}
