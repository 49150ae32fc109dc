/*
 * Builds WebModuleViewModel instances for Dagger from one AccounTekApi provider. get() reads the
 * provider and passes its value to newInstance, which calls the constructor. The javax create
 * overload first wraps the provider with Providers.asDaggerProvider.
 */
package com.milavex.erp.feature.web;

import com.milavex.erp.core.network.AccounTekApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebModuleViewModel_Factory implements Factory<WebModuleViewModel> {
  private final Provider<AccounTekApi> apiProvider;

  public WebModuleViewModel_Factory(Provider<AccounTekApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WebModuleViewModel get() {
    // The provider is read again on each call, so the api instance is reused only if its binding
    // is scoped.
    return newInstance(apiProvider.get());
  }

  public static WebModuleViewModel_Factory create(
      javax.inject.Provider<AccounTekApi> apiProvider) {
    return new WebModuleViewModel_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static WebModuleViewModel_Factory create(Provider<AccounTekApi> apiProvider) {
    return new WebModuleViewModel_Factory(apiProvider);
  }

  public static WebModuleViewModel newInstance(AccounTekApi api) {
    return new WebModuleViewModel(api);
  }
}
