/*
 * Holds two Dagger modules keyed by HomeViewModel's lazy class key. One binds the view model into
 * the ViewModel map, and the other adds true to a boolean map that marks the class as a registered
 * key.
 */
package com.milavex.erp.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeViewModel.class)
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
