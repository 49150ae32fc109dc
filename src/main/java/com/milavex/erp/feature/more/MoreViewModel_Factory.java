/*
 * Builds MoreViewModel instances for Dagger from four providers: auth repository, sync scheduler,
 * outbox DAO and sync-state DAO. Each get() call pulls one value from every provider and hands
 * them to newInstance, which calls the constructor in that fixed order. The javax create overload
 * wraps each provider with Providers.asDaggerProvider, so both overloads reach the same
 * constructor.
 */
package com.milavex.erp.feature.more;

import com.milavex.erp.core.data.auth.AuthRepository;
import com.milavex.erp.core.database.dao.OutboxDao;
import com.milavex.erp.core.database.dao.SyncStateDao;
import com.milavex.erp.core.sync.SyncScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  private final Provider<OutboxDao> outboxDaoProvider;

  private final Provider<SyncStateDao> syncStateDaoProvider;

  public MoreViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SyncScheduler> syncSchedulerProvider, Provider<OutboxDao> outboxDaoProvider,
      Provider<SyncStateDao> syncStateDaoProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
    this.outboxDaoProvider = outboxDaoProvider;
    this.syncStateDaoProvider = syncStateDaoProvider;
  }

  @Override
  public MoreViewModel get() {
    // Providers are read in constructor order on every call, so a provider that makes fresh
    // objects yields new dependencies for each view model.
    return newInstance(authRepositoryProvider.get(), syncSchedulerProvider.get(), outboxDaoProvider.get(), syncStateDaoProvider.get());
  }

  public static MoreViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<SyncScheduler> syncSchedulerProvider,
      javax.inject.Provider<OutboxDao> outboxDaoProvider,
      javax.inject.Provider<SyncStateDao> syncStateDaoProvider) {
    return new MoreViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(syncSchedulerProvider), Providers.asDaggerProvider(outboxDaoProvider), Providers.asDaggerProvider(syncStateDaoProvider));
  }

  public static MoreViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SyncScheduler> syncSchedulerProvider, Provider<OutboxDao> outboxDaoProvider,
      Provider<SyncStateDao> syncStateDaoProvider) {
    return new MoreViewModel_Factory(authRepositoryProvider, syncSchedulerProvider, outboxDaoProvider, syncStateDaoProvider);
  }

  /**
   * Static, so code that already holds all four dependencies can build the view model without a
   * factory; the argument order must match the MoreViewModel constructor.
   */
  public static MoreViewModel newInstance(AuthRepository authRepository,
      SyncScheduler syncScheduler, OutboxDao outboxDao, SyncStateDao syncStateDao) {
    return new MoreViewModel(authRepository, syncScheduler, outboxDao, syncStateDao);
  }
}
