/*
 * Declares a single injection method that takes a VideoPreviewActivity instance.
 */
package com.lorvotro.screencast.ui.video_screen.video_preview_screen;

public interface VideoPreviewActivity_GeneratedInjector {
  void injectVideoPreviewActivity(VideoPreviewActivity videoPreviewActivity);
}
