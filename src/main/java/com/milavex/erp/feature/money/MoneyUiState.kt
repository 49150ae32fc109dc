/*
 * Holds the voucher list screen's state, and visibleVouchers recomputes the displayed list on
 * every read by applying the status filter first and then the search query.
 */
package com.milavex.erp.feature.money

import com.milavex.erp.core.model.document.VoucherSummary

data class MoneyUiState(
    val vouchers: List<VoucherSummary> = emptyList(),
    val query: String = "",
    val filter: VoucherFilter = VoucherFilter.ALL,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val quickEntry: QuickEntryState? = null,
) {
    val visibleVouchers: List<VoucherSummary>
        get() {
            // Trimming turns an all-space query into a blank one that keeps every voucher;
            // otherwise reference or narration must contain it ignoring case, so " inv" matches
            // "INV-7".
            val q = query.trim()
            return vouchers
                .filter { v -> filter.matches(v.status) }
                .filter { v -> q.isBlank() || v.reference.contains(q, ignoreCase = true) || v.narration.contains(q, ignoreCase = true) }
        }
}
