package com.milavex.erp;

// Injector interface for internal use in generated code.
public interface MainActivity_GeneratedInjector {
  /**
   * ActivityC implements this, so the activity-level component fills MainActivity's injected
   * fields.
   */
  void injectMainActivity(MainActivity activity);
}
