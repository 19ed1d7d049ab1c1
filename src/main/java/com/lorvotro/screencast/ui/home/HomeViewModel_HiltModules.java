/*
 * Registers HomeViewModel with Dagger under its class-name string: one module binds it into a
 * string-keyed ViewModel map, the other adds that key to a string set.
 */
package com.lorvotro.screencast.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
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
    @StringKey("com.lorvotro.screencast.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one key string to a multibound Set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorvotro.screencast.ui.home.HomeViewModel";
    }
  }
}
