/*
 * Stores MoreViewModel's fully qualified name as the string form of its map key.
 */
package com.milavex.erp.feature.more;

public final class MoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MoreViewModel keepFieldType;

  public static String lazyClassKeyName = "com.milavex.erp.feature.more.MoreViewModel";
}
