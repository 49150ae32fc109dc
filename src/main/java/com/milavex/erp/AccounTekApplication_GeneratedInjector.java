package com.milavex.erp;

// Injector interface for internal use in generated code.
public interface AccounTekApplication_GeneratedInjector {
  /**
   * SingletonC implements this, so the application-wide component fills the application's injected
   * fields.
   */
  void injectAccounTekApplication(AccounTekApplication application);
}
