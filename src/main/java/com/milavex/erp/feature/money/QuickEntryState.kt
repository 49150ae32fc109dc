/*
 * Holds quick voucher entry form state; the amount stays raw text, and the date defaults to
 * today's ISO string, evaluated at each construction.
 */
package com.milavex.erp.feature.money

import com.milavex.erp.core.model.document.DocumentType

import java.time.LocalDate

data class QuickEntryState(
    val type: DocumentType = DocumentType.JOURNAL,
    val date: String = LocalDate.now().toString(),
    val debitAccountId: Long? = null,
    val creditAccountId: Long? = null,
    val amount: String = "",
    val narration: String = "",
    val isSubmitting: Boolean = false,
    val error: String? = null,
)
