/*
 * Holds two Dagger modules that register ApprovalsViewModel under the same lazy class key. One
 * binds the instance into the ViewModel map, and the other puts true into a boolean map that marks
 * the class as a known key.
 */
package com.milavex.erp.feature.approvals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApprovalsViewModel_HiltModules {
  private ApprovalsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApprovalsViewModel.class)
    public abstract ViewModel binds(ApprovalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApprovalsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
