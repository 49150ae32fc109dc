package com.milavex.erp;

/**
 * lazyClassKeyName must equal MainViewModel's fully qualified name; keepFieldType keeps the class
 * referenced.
 */
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This class should only be referenced by generated code!
   */
  static MainViewModel keepFieldType;

  /**
   * This class should only be referenced by generated code!
   */
  public static String lazyClassKeyName = "com.milavex.erp.MainViewModel";
}
