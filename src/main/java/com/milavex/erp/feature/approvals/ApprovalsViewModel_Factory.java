/*
 * Creates ApprovalsViewModel from an ApprovalRepository, resolving the provider afresh on each get
 * call. Either create overload yields the same factory; the javax.inject one first wraps its
 * argument with Providers.asDaggerProvider.
 */
package com.milavex.erp.feature.approvals;

import com.milavex.erp.core.data.approval.ApprovalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApprovalsViewModel_Factory implements Factory<ApprovalsViewModel> {
  private final Provider<ApprovalRepository> approvalRepositoryProvider;

  public ApprovalsViewModel_Factory(Provider<ApprovalRepository> approvalRepositoryProvider) {
    this.approvalRepositoryProvider = approvalRepositoryProvider;
  }

  @Override
  public ApprovalsViewModel get() {
    return newInstance(approvalRepositoryProvider.get());
  }

  public static ApprovalsViewModel_Factory create(
      javax.inject.Provider<ApprovalRepository> approvalRepositoryProvider) {
    return new ApprovalsViewModel_Factory(Providers.asDaggerProvider(approvalRepositoryProvider));
  }

  public static ApprovalsViewModel_Factory create(
      Provider<ApprovalRepository> approvalRepositoryProvider) {
    return new ApprovalsViewModel_Factory(approvalRepositoryProvider);
  }

  /**
   * The only place here that calls the ApprovalsViewModel constructor; get uses it with the
   * repository it has just resolved.
   */
  public static ApprovalsViewModel newInstance(ApprovalRepository approvalRepository) {
    return new ApprovalsViewModel(approvalRepository);
  }
}
