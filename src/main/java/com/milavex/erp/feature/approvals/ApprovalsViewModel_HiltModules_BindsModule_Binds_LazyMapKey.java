/*
 * Keeps ApprovalsViewModel's fully qualified class name as a string for the lazy class-key map
 * lookup.
 */
package com.milavex.erp.feature.approvals;

public final class ApprovalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milavex.erp.feature.approvals.ApprovalsViewModel";

  static ApprovalsViewModel keepFieldType;
}
