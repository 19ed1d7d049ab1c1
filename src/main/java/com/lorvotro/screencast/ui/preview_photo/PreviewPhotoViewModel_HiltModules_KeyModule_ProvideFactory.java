package com.lorvotro.screencast.ui.preview_photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewPhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreviewPhotoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, because Dagger rejects null from
    // @Provides methods.
    return Preconditions.checkNotNullFromProvides(PreviewPhotoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Every create() call shares one stateless instance, so repeated calls allocate nothing.
   */
  private static final class InstanceHolder {
    private static final PreviewPhotoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewPhotoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
