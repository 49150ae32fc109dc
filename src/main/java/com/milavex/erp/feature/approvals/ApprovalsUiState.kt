/*
 * Holds the approvals screen state. The full pending list is stored unfiltered and the filter is
 * applied each time visibleApprovals is read, so changing the filter needs no reload.
 */
package com.milavex.erp.feature.approvals

import com.milavex.erp.core.model.document.ApprovalItem

data class ApprovalsUiState(
    val approvals: List<ApprovalItem> = emptyList(),
    val filter: ApprovalFilter = ApprovalFilter.ALL,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    /** The approval currently being decided. */
    val processingId: Long? = null,
    val error: String? = null,
) {
    /** Oldest approvals surface first. */
    val visibleApprovals: List<ApprovalItem>
        get() = approvals
            .filter { filter.matches(it.documentType) }
            .sortedByDescending { it.ageDays }
}
