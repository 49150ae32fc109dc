/*
 * Stores LoginViewModel's fully qualified class name as the string key for the binds entry.
 */
package com.milavex.erp.feature.auth;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milavex.erp.feature.auth.LoginViewModel";

  static LoginViewModel keepFieldType;
}
