/*
 * Provides the transaction DAO: get() retrieves the database from the stored provider and hands it
 * to DatabaseModule's provideTransactionDao, refusing a null result. Callers build the factory
 * with create from either a javax.inject provider or a Dagger provider.
 */
package com.milavex.erp.core.database.di;

import com.milavex.erp.core.database.AccounTekDatabase;
import com.milavex.erp.core.database.dao.TransactionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideTransactionDaoFactory implements Factory<TransactionDao> {
  private final Provider<AccounTekDatabase> databaseProvider;

  public DatabaseModule_ProvideTransactionDaoFactory(Provider<AccounTekDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransactionDao get() {
    return provideTransactionDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTransactionDaoFactory create(
      javax.inject.Provider<AccounTekDatabase> databaseProvider) {
    // The javax.inject provider is adapted before it is stored because the field and constructor
    // use Dagger's provider type.
    return new DatabaseModule_ProvideTransactionDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static DatabaseModule_ProvideTransactionDaoFactory create(
      Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTransactionDaoFactory(databaseProvider);
  }

  public static TransactionDao provideTransactionDao(AccounTekDatabase database) {
    // Usable without a factory instance when a database object is already available.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionDao(database));
  }
}
