/*
 * Stores MoneyViewModel's fully qualified name as the string form of its map key.
 */
package com.milavex.erp.feature.money;

public final class MoneyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MoneyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.milavex.erp.feature.money.MoneyViewModel";
}
