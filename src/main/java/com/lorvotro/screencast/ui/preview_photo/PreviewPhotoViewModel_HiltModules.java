/*
 * Registers PreviewPhotoViewModel with Dagger under its class-name string: one module binds it
 * into a string-keyed ViewModel map, the other adds that same key to a string set.
 */
package com.lorvotro.screencast.ui.preview_photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewPhotoViewModel_HiltModules {
  private PreviewPhotoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that provide returns below, so map and set agree.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorvotro.screencast.ui.preview_photo.PreviewPhotoViewModel")
    public abstract ViewModel binds(PreviewPhotoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one key string to a multibound Set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorvotro.screencast.ui.preview_photo.PreviewPhotoViewModel";
    }
  }
}
