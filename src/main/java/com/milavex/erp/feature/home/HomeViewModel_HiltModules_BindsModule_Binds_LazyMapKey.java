/*
 * Stores HomeViewModel's fully qualified class name as the string key for the binds entry.
 */
package com.milavex.erp.feature.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milavex.erp.feature.home.HomeViewModel";

  static HomeViewModel keepFieldType;
}
