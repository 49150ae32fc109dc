/*
 * Delivers the sync-state DAO by taking the database from its provider, calling DatabaseModule's
 * provideSyncStateDao and null-checking what comes back. create accepts a javax.inject provider,
 * adapted through Providers, or a Dagger provider directly.
 */
package com.milavex.erp.core.database.di;

import com.milavex.erp.core.database.AccounTekDatabase;
import com.milavex.erp.core.database.dao.SyncStateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideSyncStateDaoFactory implements Factory<SyncStateDao> {
  private final Provider<AccounTekDatabase> databaseProvider;

  public DatabaseModule_ProvideSyncStateDaoFactory(Provider<AccounTekDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncStateDao get() {
    // The database provider is consulted each time, so whether every DAO shares one database
    // depends on the provider supplied.
    return provideSyncStateDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncStateDaoFactory create(
      javax.inject.Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSyncStateDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static DatabaseModule_ProvideSyncStateDaoFactory create(
      Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSyncStateDaoFactory(databaseProvider);
  }

  public static SyncStateDao provideSyncStateDao(AccounTekDatabase database) {
    // Throws if provideSyncStateDao returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSyncStateDao(database));
  }
}
