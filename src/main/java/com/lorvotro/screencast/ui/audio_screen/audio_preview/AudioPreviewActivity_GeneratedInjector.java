/*
 * Declares a single injection method that takes an AudioPreviewActivity instance.
 */
package com.lorvotro.screencast.ui.audio_screen.audio_preview;

public interface AudioPreviewActivity_GeneratedInjector {
  void injectAudioPreviewActivity(AudioPreviewActivity audioPreviewActivity);
}
