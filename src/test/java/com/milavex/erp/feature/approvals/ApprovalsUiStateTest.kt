package com.milavex.erp.feature.approvals

import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.model.document.DocumentType
import com.milavex.erp.core.model.money.Money
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Checks how ApprovalsUiState.visibleApprovals filters items by document type and orders them by
 * age.
 */
class ApprovalsUiStateTest {
    private fun item(id: Long, type: DocumentType, ageDays: Int) =
        ApprovalItem(id, type, "DOC-$id", "Party", Money.of(1), "asha", "2026-06-01", ageDays)

    @Test
    fun eachFilterListsOldestFirst() {
        val state = ApprovalsUiState(
            approvals = listOf(
                item(1, DocumentType.PAYMENT, 2),
                item(2, DocumentType.INVOICE, 9),
                item(3, DocumentType.RECEIPT, 5),
                item(4, DocumentType.BILL, 1),
                item(5, DocumentType.JOURNAL, 7),
                item(6, DocumentType.CONTRA, 0),
                item(7, DocumentType.UNKNOWN, 3),
            ),
        )
        fun ids(filter: ApprovalFilter) = state.copy(filter = filter).visibleApprovals.map { it.id }
        // ALL sorts by ageDays in descending order, so ages 9, 7, 5, 3, 2, 1, 0 give ids 2, 5, 3,
        // 7, 1, 4, 6.
        assertEquals(listOf(2L, 5L, 3L, 7L, 1L, 4L, 6L), ids(ApprovalFilter.ALL))
        // PAYMENTS holds RECEIPT, PAYMENT and CONTRA, INVOICES holds INVOICE and BILL, and OTHERS
        // holds JOURNAL and UNKNOWN. Each filter keeps the oldest-first order.
        assertEquals(listOf(3L, 1L, 6L), ids(ApprovalFilter.PAYMENTS))
        assertEquals(listOf(2L, 4L), ids(ApprovalFilter.INVOICES))
        assertEquals(listOf(5L, 7L), ids(ApprovalFilter.OTHERS))
    }
}
