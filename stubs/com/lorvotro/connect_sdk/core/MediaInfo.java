// Replacement for the casting SDK: what to show or play (URL, MIME type, title, description).
package com.lorvotro.connect_sdk.core;

public class MediaInfo {
    public final String url;
    public final String mimeType;
    public String title;
    public String description;

    private MediaInfo(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String url, String mimeType) {
            info = new MediaInfo(url, mimeType);
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            info.description = description;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
