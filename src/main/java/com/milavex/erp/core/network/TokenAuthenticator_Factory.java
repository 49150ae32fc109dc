/*
 * Builds a TokenAuthenticator from two providers. get() resolves the token provider at once but
 * passes the refresh-API provider on unresolved, so TokenAuthenticator, not this factory, decides
 * when a TokenRefreshApi is requested. create wraps javax.inject providers or takes Dagger ones as
 * they are.
 */
package com.milavex.erp.core.network;

import com.milavex.erp.core.model.session.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<TokenRefreshApi> refreshApiProvider;

  public TokenAuthenticator_Factory(Provider<TokenProvider> tokenProvider,
      Provider<TokenRefreshApi> refreshApiProvider) {
    this.tokenProvider = tokenProvider;
    this.refreshApiProvider = refreshApiProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // This line requests no TokenRefreshApi; only the token provider is resolved, and the
    // refresh-API provider object itself is handed on.
    return newInstance(tokenProvider.get(), refreshApiProvider);
  }

  public static TokenAuthenticator_Factory create(
      javax.inject.Provider<TokenProvider> tokenProvider,
      javax.inject.Provider<TokenRefreshApi> refreshApiProvider) {
    return new TokenAuthenticator_Factory(Providers.asDaggerProvider(tokenProvider), Providers.asDaggerProvider(refreshApiProvider));
  }

  public static TokenAuthenticator_Factory create(Provider<TokenProvider> tokenProvider,
      Provider<TokenRefreshApi> refreshApiProvider) {
    return new TokenAuthenticator_Factory(tokenProvider, refreshApiProvider);
  }

  public static TokenAuthenticator newInstance(TokenProvider tokenProvider,
      javax.inject.Provider<TokenRefreshApi> refreshApi) {
    // The Dagger provider passed in from get() fits this javax.inject parameter because Dagger's
    // provider type extends it.
    return new TokenAuthenticator(tokenProvider, refreshApi);
  }
}
