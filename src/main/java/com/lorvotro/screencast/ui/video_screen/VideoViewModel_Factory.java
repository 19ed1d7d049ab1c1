/*
 * Supplies VideoViewModel objects through one shared factory whose get returns a fresh instance
 * each call.
 */
package com.lorvotro.screencast.ui.video_screen;

import dagger.internal.Factory;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  @Override
  public VideoViewModel get() {
    return newInstance();
  }

  public static VideoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoViewModel newInstance() {
    return new VideoViewModel();
  }

  /**
   * Class initialization creates the single factory lazily, the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final VideoViewModel_Factory INSTANCE = new VideoViewModel_Factory();
  }
}
