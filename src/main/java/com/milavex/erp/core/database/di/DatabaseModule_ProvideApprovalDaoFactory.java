/*
 * Hands out the approval DAO: each get() asks the database provider for the database, then
 * delegates to DatabaseModule's provideApprovalDao and checks that the result is not null. The
 * factory can be built through create from either kind of provider, javax.inject or Dagger.
 */
package com.milavex.erp.core.database.di;

import com.milavex.erp.core.database.AccounTekDatabase;
import com.milavex.erp.core.database.dao.ApprovalDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideApprovalDaoFactory implements Factory<ApprovalDao> {
  private final Provider<AccounTekDatabase> databaseProvider;

  public DatabaseModule_ProvideApprovalDaoFactory(Provider<AccounTekDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ApprovalDao get() {
    return provideApprovalDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideApprovalDaoFactory create(
      javax.inject.Provider<AccounTekDatabase> databaseProvider) {
    // Wraps the javax.inject provider because the constructor accepts only Dagger's provider type.
    return new DatabaseModule_ProvideApprovalDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static DatabaseModule_ProvideApprovalDaoFactory create(
      Provider<AccounTekDatabase> databaseProvider) {
    return new DatabaseModule_ProvideApprovalDaoFactory(databaseProvider);
  }

  public static ApprovalDao provideApprovalDao(AccounTekDatabase database) {
    // Can also be called directly with a database already in hand, skipping the provider.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideApprovalDao(database));
  }
}
