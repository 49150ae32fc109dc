/*
 * Builds the TokenRefreshApi from an OkHttpClient and a kotlinx Json instance: get() resolves both
 * providers, client first, and passes them to NetworkModule's provideTokenRefreshApi, rejecting a
 * null result. The create overloads accept javax.inject providers, adapted through Providers, or
 * Dagger providers directly.
 */
package com.milavex.erp.core.network.di;

import com.milavex.erp.core.network.TokenRefreshApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTokenRefreshApiFactory implements Factory<TokenRefreshApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Json> jsonProvider;

  public NetworkModule_ProvideTokenRefreshApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<Json> jsonProvider) {
    this.clientProvider = clientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TokenRefreshApi get() {
    // Both dependencies are fetched on every call, and which client arrives depends on how the
    // graph binds the OkHttpClient provider handed to this factory.
    return provideTokenRefreshApi(clientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideTokenRefreshApiFactory create(
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideTokenRefreshApiFactory(Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(jsonProvider));
  }

  public static NetworkModule_ProvideTokenRefreshApiFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideTokenRefreshApiFactory(clientProvider, jsonProvider);
  }

  public static TokenRefreshApi provideTokenRefreshApi(OkHttpClient client, Json json) {
    // Can be called directly with a client and a Json instance in hand, and throws if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenRefreshApi(client, json));
  }
}
