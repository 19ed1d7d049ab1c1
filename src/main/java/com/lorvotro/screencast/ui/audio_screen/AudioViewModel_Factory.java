/*
 * Supplies AudioViewModel objects through one shared factory whose get returns a fresh instance
 * each call.
 */
package com.lorvotro.screencast.ui.audio_screen;

import dagger.internal.Factory;

public final class AudioViewModel_Factory implements Factory<AudioViewModel> {
  @Override
  public AudioViewModel get() {
    return newInstance();
  }

  public static AudioViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioViewModel newInstance() {
    return new AudioViewModel();
  }

  /**
   * Class initialization creates the single factory lazily, the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AudioViewModel_Factory INSTANCE = new AudioViewModel_Factory();
  }
}
