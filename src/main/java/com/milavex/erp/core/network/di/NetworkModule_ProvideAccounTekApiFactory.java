/*
 * Supplies the AccounTekApi: get() fetches the Retrofit instance from its provider and passes it
 * to NetworkModule's provideAccounTekApi, rejecting a null result. create builds the factory from
 * either a javax.inject or a Dagger provider of Retrofit.
 */
package com.milavex.erp.core.network.di;

import com.milavex.erp.core.network.AccounTekApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAccounTekApiFactory implements Factory<AccounTekApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAccounTekApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccounTekApi get() {
    // Retrofit is requested anew on each call, and this factory holds no API instance.
    return provideAccounTekApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAccounTekApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAccounTekApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideAccounTekApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAccounTekApiFactory(retrofitProvider);
  }

  public static AccounTekApi provideAccounTekApi(Retrofit retrofit) {
    // A null from the module method throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccounTekApi(retrofit));
  }
}
