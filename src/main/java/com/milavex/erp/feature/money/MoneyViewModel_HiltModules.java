/*
 * Registers MoneyViewModel in two Dagger multibinding maps under the same LazyClassKey.
 * BindsModule maps the key to the view model's ViewModel binding, and KeyModule maps it to a true
 * flag, so each map gains one entry for the same key.
 */
package com.milavex.erp.feature.money;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MoneyViewModel_HiltModules {
  private MoneyViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MoneyViewModel.class)
    public abstract ViewModel binds(MoneyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MoneyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
