/*
 * Declares a single injection method that takes an AudioActivity instance.
 */
package com.lorvotro.screencast.ui.audio_screen;

public interface AudioActivity_GeneratedInjector {
  void injectAudioActivity(AudioActivity audioActivity);
}
