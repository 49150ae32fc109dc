/*
 * Builds MainViewModel from an auth repository, the approval DAO and the sync scheduler, resolving
 * all three through providers each time an instance is requested.
 */
package com.milavex.erp;

import com.milavex.erp.core.data.auth.AuthRepository;
import com.milavex.erp.core.database.dao.ApprovalDao;
import com.milavex.erp.core.sync.SyncScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ApprovalDao> approvalDaoProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  public MainViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ApprovalDao> approvalDaoProvider, Provider<SyncScheduler> syncSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.approvalDaoProvider = approvalDaoProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  @Override
  public MainViewModel get() {
    // No caching here: every get() resolves the three providers again and returns a new
    // MainViewModel, passing them in the constructor's argument order.
    return newInstance(authRepositoryProvider.get(), approvalDaoProvider.get(), syncSchedulerProvider.get());
  }

  public static MainViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<ApprovalDao> approvalDaoProvider,
      javax.inject.Provider<SyncScheduler> syncSchedulerProvider) {
    // Adapts javax.inject providers to Dagger's own provider type; the overload below takes Dagger
    // providers as they are.
    return new MainViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(approvalDaoProvider), Providers.asDaggerProvider(syncSchedulerProvider));
  }

  public static MainViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ApprovalDao> approvalDaoProvider, Provider<SyncScheduler> syncSchedulerProvider) {
    return new MainViewModel_Factory(authRepositoryProvider, approvalDaoProvider, syncSchedulerProvider);
  }

  /**
   * Static path that skips the providers and takes already-resolved dependencies; get() routes
   * through it, so construction lives in one place.
   */
  public static MainViewModel newInstance(AuthRepository authRepository, ApprovalDao approvalDao,
      SyncScheduler syncScheduler) {
    return new MainViewModel(authRepository, approvalDao, syncScheduler);
  }
}
