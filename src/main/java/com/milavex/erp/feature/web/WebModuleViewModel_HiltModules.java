/*
 * Registers WebModuleViewModel in two Dagger multibinding maps under one LazyClassKey. BindsModule
 * maps the key to its ViewModel binding, and KeyModule maps the same key to a true flag, so each
 * map gains an entry.
 */
package com.milavex.erp.feature.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebModuleViewModel_HiltModules {
  private WebModuleViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebModuleViewModel.class)
    public abstract ViewModel binds(WebModuleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebModuleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
