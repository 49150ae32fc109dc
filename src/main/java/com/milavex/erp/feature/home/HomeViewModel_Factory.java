/*
 * Builds HomeViewModel from five injected dependencies: the auth, report, transaction and approval
 * repositories plus a NetworkMonitor. The providers are kept from construction, and each one is
 * resolved on every get call and then handed to newInstance, which calls the HomeViewModel
 * constructor. Both create overloads end with the same Dagger provider fields, and the
 * javax.inject one wraps each argument through Providers.asDaggerProvider. Nothing is cached, so
 * each get returns a new view model.
 */
package com.milavex.erp.feature.home;

import com.milavex.erp.core.data.approval.ApprovalRepository;
import com.milavex.erp.core.data.auth.AuthRepository;
import com.milavex.erp.core.data.report.ReportRepository;
import com.milavex.erp.core.data.transaction.TransactionRepository;
import com.milavex.erp.core.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Provider fields are read only in get; whether the returned object is shared depends on the
   * scope behind each provider.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ApprovalRepository> approvalRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public HomeViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ApprovalRepository> approvalRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.approvalRepositoryProvider = approvalRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public HomeViewModel get() {
    // The argument order mirrors newInstance and the HomeViewModel constructor: auth, report,
    // transaction, approval, then the network monitor.
    return newInstance(authRepositoryProvider.get(), reportRepositoryProvider.get(), transactionRepositoryProvider.get(), approvalRepositoryProvider.get(), networkMonitorProvider.get());
  }

  /**
   * Adapter for javax.inject providers; it converts each one so the constructor sees only
   * dagger.internal.Provider.
   */
  public static HomeViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<ReportRepository> reportRepositoryProvider,
      javax.inject.Provider<TransactionRepository> transactionRepositoryProvider,
      javax.inject.Provider<ApprovalRepository> approvalRepositoryProvider,
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider) {
    return new HomeViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(reportRepositoryProvider), Providers.asDaggerProvider(transactionRepositoryProvider), Providers.asDaggerProvider(approvalRepositoryProvider), Providers.asDaggerProvider(networkMonitorProvider));
  }

  /**
   * Overload for providers already of Dagger's type; it stores them unchanged.
   */
  public static HomeViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ApprovalRepository> approvalRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new HomeViewModel_Factory(authRepositoryProvider, reportRepositoryProvider, transactionRepositoryProvider, approvalRepositoryProvider, networkMonitorProvider);
  }

  /**
   * The only code here that calls the HomeViewModel constructor, so its parameter list must track
   * that constructor's parameters.
   */
  public static HomeViewModel newInstance(AuthRepository authRepository,
      ReportRepository reportRepository, TransactionRepository transactionRepository,
      ApprovalRepository approvalRepository, NetworkMonitor networkMonitor) {
    return new HomeViewModel(authRepository, reportRepository, transactionRepository, approvalRepository, networkMonitor);
  }
}
