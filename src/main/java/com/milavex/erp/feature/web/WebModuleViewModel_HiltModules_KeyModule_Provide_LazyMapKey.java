/*
 * Stores WebModuleViewModel's fully qualified name as the string form of its map key.
 */
package com.milavex.erp.feature.web;

public final class WebModuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WebModuleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.milavex.erp.feature.web.WebModuleViewModel";
}
