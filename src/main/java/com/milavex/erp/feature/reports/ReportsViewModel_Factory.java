/*
 * Builds ReportsViewModel instances for Dagger from a single ReportRepository provider. get()
 * reads the provider and passes its value to newInstance, which calls the constructor. The javax
 * create overload wraps the provider with Providers.asDaggerProvider first.
 */
package com.milavex.erp.feature.reports;

import com.milavex.erp.core.data.report.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReportsViewModel_Factory implements Factory<ReportsViewModel> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  public ReportsViewModel_Factory(Provider<ReportRepository> reportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public ReportsViewModel get() {
    // The provider is read on every call, so the repository is shared only if its binding is
    // scoped.
    return newInstance(reportRepositoryProvider.get());
  }

  public static ReportsViewModel_Factory create(
      javax.inject.Provider<ReportRepository> reportRepositoryProvider) {
    return new ReportsViewModel_Factory(Providers.asDaggerProvider(reportRepositoryProvider));
  }

  public static ReportsViewModel_Factory create(
      Provider<ReportRepository> reportRepositoryProvider) {
    return new ReportsViewModel_Factory(reportRepositoryProvider);
  }

  public static ReportsViewModel newInstance(ReportRepository reportRepository) {
    return new ReportsViewModel(reportRepository);
  }
}
