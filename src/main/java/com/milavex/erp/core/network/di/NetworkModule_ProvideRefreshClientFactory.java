/*
 * Supplies the OkHttpClient used for token refresh by calling NetworkModule's provideRefreshClient
 * with a null check. With no dependencies to hold, one shared factory object serves every create()
 * call.
 */
package com.milavex.erp.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRefreshClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideRefreshClient();
  }

  public static NetworkModule_ProvideRefreshClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideRefreshClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshClient());
  }

  /**
   * The holder class defers building the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideRefreshClientFactory INSTANCE = new NetworkModule_ProvideRefreshClientFactory();
  }
}
