/*
 * Declares a single injection method that takes a PreviewPhotoActivity instance.
 */
package com.lorvotro.screencast.ui.preview_photo;

public interface PreviewPhotoActivity_GeneratedInjector {
  void injectPreviewPhotoActivity(PreviewPhotoActivity previewPhotoActivity);
}
