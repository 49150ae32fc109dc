/*
 * Supplies the account DAO for injection: get() pulls the database from the stored provider and
 * passes it to DatabaseModule's provideAccountDao, rejecting a null result. The two create
 * overloads build the factory from either a javax.inject provider, adapted first, or a Dagger
 * provider.
 */
package com.milavex.erp.core.database.di;

import com.milavex.erp.core.database.AccounTekDatabase;
import com.milavex.erp.core.database.dao.AccountDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideAccountDaoFactory implements Factory<AccountDao> {
  private final Provider<AccounTekDatabase> databaseProvider;

  public DatabaseModule_ProvideAccountDaoFactory(Provider<AccounTekDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AccountDao get() {
    // The database is looked up again on each call, and this factory keeps no DAO of its own.
    return provideAccountDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAccountDaoFactory create(
      javax.inject.Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAccountDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static DatabaseModule_ProvideAccountDaoFactory create(
      Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAccountDaoFactory(databaseProvider);
  }

  public static AccountDao provideAccountDao(AccounTekDatabase database) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAccountDao(database));
  }
}
