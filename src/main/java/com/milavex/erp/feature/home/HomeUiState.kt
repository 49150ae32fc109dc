/*
 * Gathers in one immutable value everything the home screen shows: names, the selected period,
 * money totals, pending approvals, recent vouchers and loading, connectivity and error flags.
 */
package com.milavex.erp.feature.home

import com.milavex.erp.core.designsystem.component.AccounTekPeriod
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.money.Money

/**
 * The defaults describe the screen before any data arrives: initial loading is on, the money
 * figures are null, the lists are empty, the period is MONTH and there is no error.
 */
data class HomeUiState(
    val displayName: String = "",
    val entityName: String = "",
    val period: AccounTekPeriod = AccounTekPeriod.MONTH,
    val cash: Money? = null,
    val bankAccountCount: Int = 0,
    val receivables: Money? = null,
    val payables: Money? = null,
    val revenue: Money? = null,
    val netProfit: Money? = null,
    val pendingApprovals: List<ApprovalItem> = emptyList(),
    val recentVouchers: List<VoucherSummary> = emptyList(),
    /** True while the initial load is in progress. */
    val isInitialLoading: Boolean = true,
    /** True while a refresh is in flight. */
    val isRefreshing: Boolean = false,
    val isOnline: Boolean = true,
    val error: String? = null,
)
