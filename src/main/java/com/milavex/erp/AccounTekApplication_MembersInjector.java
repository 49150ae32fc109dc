/*
 * Fills the application object's worker factory and sync scheduler fields after it is constructed,
 * pulling each value from its provider at injection time.
 */
package com.milavex.erp;

import androidx.hilt.work.HiltWorkerFactory;

import com.milavex.erp.core.sync.SyncScheduler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccounTekApplication_MembersInjector implements MembersInjector<AccounTekApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  public AccounTekApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  public static MembersInjector<AccounTekApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    return new AccounTekApplication_MembersInjector(workerFactoryProvider, syncSchedulerProvider);
  }

  public static MembersInjector<AccounTekApplication> create(
      javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider,
      javax.inject.Provider<SyncScheduler> syncSchedulerProvider) {
    // Overload for javax.inject providers: each is wrapped as a Dagger provider, so both paths end
    // in the same constructor.
    return new AccounTekApplication_MembersInjector(Providers.asDaggerProvider(workerFactoryProvider), Providers.asDaggerProvider(syncSchedulerProvider));
  }

  @Override
  public void injectMembers(AccounTekApplication instance) {
    // The worker factory is set before the sync scheduler. Each call asks its provider anew, so
    // injecting twice may store fresh instances unless the binding is scoped.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectSyncScheduler(instance, syncSchedulerProvider.get());
  }

  public static void injectWorkerFactory(AccounTekApplication instance,
      HiltWorkerFactory workerFactory) {
    // Assigns the field directly rather than through a setter, so the application's field must
    // stay non-private and visible to this package.
    instance.workerFactory = workerFactory;
  }

  public static void injectSyncScheduler(AccounTekApplication instance,
      SyncScheduler syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }
}
