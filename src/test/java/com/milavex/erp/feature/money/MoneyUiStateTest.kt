/*
 * Checks that MoneyUiState.visibleVouchers applies the status chip and the text query together.
 * The five vouchers share type, date and amount and differ only in id, reference, narration and
 * status, so each result shows filtering alone.
 */
package com.milavex.erp.feature.money

import com.milavex.erp.core.model.document.DocumentStatus
import com.milavex.erp.core.model.document.DocumentType
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.money.Money
import org.junit.Assert.assertEquals
import org.junit.Test

class MoneyUiStateTest {
    /**
     * Type, date and amount are fixed here, so only id, reference, narration and status can affect
     * which vouchers are visible.
     */
    private fun voucher(id: Long, reference: String, narration: String, status: DocumentStatus) =
        VoucherSummary(id, reference, DocumentType.JOURNAL, "2026-06-01", narration, Money.of(10), "", "", status)

    @Test
    fun statusChipAndSearchCombine() {
        val state = MoneyUiState(
            vouchers = listOf(
                voucher(1, "JV-001", "Office rent", DocumentStatus.POSTED),
                voucher(2, "JV-002", "Bank charges", DocumentStatus.CLEARED),
                voucher(3, "JV-003", "Rent advance", DocumentStatus.DRAFT),
                voucher(4, "JV-004", "Duplicate", DocumentStatus.VOID),
                voucher(5, "JV-005", "Awaiting", DocumentStatus.PENDING),
            ),
        )
        // Each call copies the same state with a new filter and query, so every assertion starts
        // from the same five vouchers.
        fun ids(filter: VoucherFilter, query: String = "") =
            state.copy(filter = filter, query = query).visibleVouchers.map { it.id }
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), ids(VoucherFilter.ALL))
        // POSTED admits both the POSTED voucher 1 and the CLEARED voucher 2, while the PENDING
        // voucher 5 shows up only under ALL in these assertions.
        assertEquals(listOf(1L, 2L), ids(VoucherFilter.POSTED))
        assertEquals(listOf(3L), ids(VoucherFilter.DRAFTS))
        assertEquals(listOf(4L), ids(VoucherFilter.VOID))
        // "  RENT " matches "Office rent" and "Rent advance", so the query is trimmed, compared
        // without case and found anywhere in the narration.
        assertEquals(listOf(1L, 3L), ids(VoucherFilter.ALL, "  RENT "))
        assertEquals(listOf(1L), ids(VoucherFilter.POSTED, "rent"))
        // The reference is searched too, ignoring case: "jv-002" finds JV-002.
        assertEquals(listOf(2L), ids(VoucherFilter.ALL, "jv-002"))
    }
}
