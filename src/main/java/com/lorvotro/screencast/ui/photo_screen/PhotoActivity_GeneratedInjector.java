/*
 * Declares a single injection method that takes a PhotoActivity instance.
 */
package com.lorvotro.screencast.ui.photo_screen;

public interface PhotoActivity_GeneratedInjector {
  void injectPhotoActivity(PhotoActivity photoActivity);
}
