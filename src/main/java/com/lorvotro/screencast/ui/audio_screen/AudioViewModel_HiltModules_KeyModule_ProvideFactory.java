package com.lorvotro.screencast.ui.audio_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, because Dagger rejects null from
    // @Provides methods.
    return Preconditions.checkNotNullFromProvides(AudioViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Every create() call shares one stateless instance.
   */
  private static final class InstanceHolder {
    private static final AudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
