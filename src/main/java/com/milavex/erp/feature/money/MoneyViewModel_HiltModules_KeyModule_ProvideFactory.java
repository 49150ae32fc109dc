/*
 * Supplies KeyModule's true flag through Factory. get() boxes the result of provide(), which only
 * delegates to KeyModule.provide(). create() returns one shared instance that InstanceHolder
 * builds on first use.
 */
package com.milavex.erp.feature.money;

import dagger.internal.Factory;

public final class MoneyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MoneyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MoneyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MoneyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoneyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
