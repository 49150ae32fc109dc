package com.milavex.erp.core.model.document

import com.milavex.erp.core.model.money.Money

/**
 * The list-row representation of a voucher.
 */
data class VoucherSummary(
    val id: Long,
    val reference: String,
    val type: DocumentType,
    val date: String,
    val narration: String,
    val amount: Money,
    val debitAccount: String,
    val creditAccount: String,
    val status: DocumentStatus,
)
