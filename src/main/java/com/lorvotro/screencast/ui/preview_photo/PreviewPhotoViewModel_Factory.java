/*
 * Supplies PreviewPhotoViewModel objects through one shared factory whose get returns a fresh
 * instance on every call.
 */
package com.lorvotro.screencast.ui.preview_photo;

import dagger.internal.Factory;

public final class PreviewPhotoViewModel_Factory implements Factory<PreviewPhotoViewModel> {
  @Override
  public PreviewPhotoViewModel get() {
    return newInstance();
  }

  public static PreviewPhotoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreviewPhotoViewModel newInstance() {
    return new PreviewPhotoViewModel();
  }

  /**
   * Class initialization creates the single factory lazily, only the first time create reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PreviewPhotoViewModel_Factory INSTANCE = new PreviewPhotoViewModel_Factory();
  }
}
