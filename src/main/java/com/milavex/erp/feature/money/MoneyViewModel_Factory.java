/*
 * Builds MoneyViewModel instances for Dagger from two stored providers. Each get() call pulls a
 * TransactionRepository and an AccountRepository from them and passes both to newInstance, which
 * calls the constructor. The javax create overload wraps each provider with
 * Providers.asDaggerProvider, so both create paths reach the same constructor.
 */
package com.milavex.erp.feature.money;

import com.milavex.erp.core.data.account.AccountRepository;
import com.milavex.erp.core.data.transaction.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MoneyViewModel_Factory implements Factory<MoneyViewModel> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public MoneyViewModel_Factory(Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MoneyViewModel get() {
    // The providers are asked again on every call, so whether the repositories are shared or new
    // depends on how they are scoped, not on this factory; the transaction repository is fetched
    // before the account repository.
    return newInstance(transactionRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static MoneyViewModel_Factory create(
      javax.inject.Provider<TransactionRepository> transactionRepositoryProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new MoneyViewModel_Factory(Providers.asDaggerProvider(transactionRepositoryProvider), Providers.asDaggerProvider(accountRepositoryProvider));
  }

  public static MoneyViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MoneyViewModel_Factory(transactionRepositoryProvider, accountRepositoryProvider);
  }

  public static MoneyViewModel newInstance(TransactionRepository transactionRepository,
      AccountRepository accountRepository) {
    return new MoneyViewModel(transactionRepository, accountRepository);
  }
}
