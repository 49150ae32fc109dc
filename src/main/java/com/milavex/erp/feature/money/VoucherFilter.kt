/*
 * Maps each voucher list filter to the document statuses it accepts; ALL accepts any status.
 */
package com.milavex.erp.feature.money

import com.milavex.erp.core.model.document.DocumentStatus

enum class VoucherFilter(val label: String) {
    ALL("All"), DRAFTS("Drafts"), POSTED("Posted"), VOID("Void");

    fun matches(status: DocumentStatus) = when (this) {
        ALL -> true
        DRAFTS -> status == DocumentStatus.DRAFT
        // A CLEARED voucher therefore appears under Posted.
        POSTED -> status == DocumentStatus.POSTED ||
            status == DocumentStatus.CLEARED
        VOID -> status == DocumentStatus.VOID
    }
}
