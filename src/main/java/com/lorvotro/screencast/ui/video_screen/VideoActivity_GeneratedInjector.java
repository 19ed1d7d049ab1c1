/*
 * Declares a single injection method that takes a VideoActivity instance.
 */
package com.lorvotro.screencast.ui.video_screen;

public interface VideoActivity_GeneratedInjector {
  void injectVideoActivity(VideoActivity videoActivity);
}
