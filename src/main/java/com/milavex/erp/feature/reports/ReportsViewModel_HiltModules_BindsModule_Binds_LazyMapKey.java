/*
 * Stores ReportsViewModel's fully qualified name as the string form of its map key.
 */
package com.milavex.erp.feature.reports;

public final class ReportsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReportsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.milavex.erp.feature.reports.ReportsViewModel";
}
