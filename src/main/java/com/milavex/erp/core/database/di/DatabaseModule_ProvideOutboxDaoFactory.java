/*
 * Supplies the outbox DAO: get() resolves the database from the held provider and passes it to
 * DatabaseModule's provideOutboxDao, whose result must not be null. The factory is built through
 * create with either a javax.inject or a Dagger provider.
 */
package com.milavex.erp.core.database.di;

import com.milavex.erp.core.database.AccounTekDatabase;
import com.milavex.erp.core.database.dao.OutboxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideOutboxDaoFactory implements Factory<OutboxDao> {
  private final Provider<AccounTekDatabase> databaseProvider;

  public DatabaseModule_ProvideOutboxDaoFactory(Provider<AccounTekDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OutboxDao get() {
    // Nothing is stored between calls, so two get() calls make two module calls.
    return provideOutboxDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideOutboxDaoFactory create(
      javax.inject.Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideOutboxDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static DatabaseModule_ProvideOutboxDaoFactory create(
      Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideOutboxDaoFactory(databaseProvider);
  }

  public static OutboxDao provideOutboxDao(AccounTekDatabase database) {
    // A null return from the module throws rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOutboxDao(database));
  }
}
