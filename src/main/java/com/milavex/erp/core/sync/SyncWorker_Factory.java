/*
 * Builds SyncWorker instances by combining two run-time arguments, the app Context and
 * WorkerParameters, with six dependencies taken from Dagger providers. The providers are stored
 * once at construction. Each get call asks every provider for a value and then passes all eight
 * arguments to newInstance, which calls the SyncWorker constructor. Two create overloads accept
 * either javax.inject or Dagger providers. The javax.inject ones are wrapped with
 * Providers.asDaggerProvider, so both paths end with the same stored field types. Nothing is
 * cached here, so each get returns a new worker.
 */
package com.milavex.erp.core.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.milavex.erp.core.data.account.AccountRepository;
import com.milavex.erp.core.data.approval.ApprovalRepository;
import com.milavex.erp.core.data.transaction.TransactionRepository;
import com.milavex.erp.core.database.dao.OutboxDao;
import com.milavex.erp.core.database.dao.SyncStateDao;
import com.milavex.erp.core.model.session.TokenProvider;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncWorker_Factory {
  /**
   * Each provider field is read only inside get, so whether a repository or DAO is shared or fresh
   * depends on the scope behind that provider.
   */
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ApprovalRepository> approvalRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TokenProvider> tokenProviderProvider;

  private final Provider<OutboxDao> outboxDaoProvider;

  private final Provider<SyncStateDao> syncStateDaoProvider;

  public SyncWorker_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ApprovalRepository> approvalRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TokenProvider> tokenProviderProvider, Provider<OutboxDao> outboxDaoProvider,
      Provider<SyncStateDao> syncStateDaoProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.approvalRepositoryProvider = approvalRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.outboxDaoProvider = outboxDaoProvider;
    this.syncStateDaoProvider = syncStateDaoProvider;
  }

  /**
   * The providers are resolved on every call rather than once at construction, and in the same
   * order newInstance takes them.
   */
  public SyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, transactionRepositoryProvider.get(), approvalRepositoryProvider.get(), accountRepositoryProvider.get(), tokenProviderProvider.get(), outboxDaoProvider.get(), syncStateDaoProvider.get());
  }

  /**
   * Wraps each javax.inject provider so the factory only ever holds dagger.internal.Provider
   * instances.
   */
  public static SyncWorker_Factory create(
      javax.inject.Provider<TransactionRepository> transactionRepositoryProvider,
      javax.inject.Provider<ApprovalRepository> approvalRepositoryProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<TokenProvider> tokenProviderProvider,
      javax.inject.Provider<OutboxDao> outboxDaoProvider,
      javax.inject.Provider<SyncStateDao> syncStateDaoProvider) {
    return new SyncWorker_Factory(Providers.asDaggerProvider(transactionRepositoryProvider), Providers.asDaggerProvider(approvalRepositoryProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(tokenProviderProvider), Providers.asDaggerProvider(outboxDaoProvider), Providers.asDaggerProvider(syncStateDaoProvider));
  }

  /**
   * Overload for providers already of Dagger's type; it stores them unchanged.
   */
  public static SyncWorker_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ApprovalRepository> approvalRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TokenProvider> tokenProviderProvider, Provider<OutboxDao> outboxDaoProvider,
      Provider<SyncStateDao> syncStateDaoProvider) {
    return new SyncWorker_Factory(transactionRepositoryProvider, approvalRepositoryProvider, accountRepositoryProvider, tokenProviderProvider, outboxDaoProvider, syncStateDaoProvider);
  }

  /**
   * Takes concrete dependencies directly and is the only code here that calls the SyncWorker
   * constructor. A change to that constructor's parameters must be mirrored in this signature and
   * in get.
   */
  public static SyncWorker newInstance(Context appContext, WorkerParameters params,
      TransactionRepository transactionRepository, ApprovalRepository approvalRepository,
      AccountRepository accountRepository, TokenProvider tokenProvider, OutboxDao outboxDao,
      SyncStateDao syncStateDao) {
    return new SyncWorker(appContext, params, transactionRepository, approvalRepository, accountRepository, tokenProvider, outboxDao, syncStateDao);
  }
}
