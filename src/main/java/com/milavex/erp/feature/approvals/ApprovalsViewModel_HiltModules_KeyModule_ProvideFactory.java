/*
 * Dagger factory for KeyModule's boolean entry; get and provide both delegate to
 * KeyModule.provide, which returns true. create hands out one shared instance, which the holder
 * class builds lazily on first access.
 */
package com.milavex.erp.feature.approvals;

import dagger.internal.Factory;

public final class ApprovalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApprovalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApprovalsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ApprovalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApprovalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
