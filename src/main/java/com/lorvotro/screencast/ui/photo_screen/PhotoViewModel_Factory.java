/*
 * Supplies PhotoViewModel objects through one shared factory whose get returns a fresh instance
 * each call.
 */
package com.lorvotro.screencast.ui.photo_screen;

import dagger.internal.Factory;

public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  @Override
  public PhotoViewModel get() {
    return newInstance();
  }

  public static PhotoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoViewModel newInstance() {
    return new PhotoViewModel();
  }

  /**
   * Class initialization creates the single factory lazily, the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PhotoViewModel_Factory INSTANCE = new PhotoViewModel_Factory();
  }
}
