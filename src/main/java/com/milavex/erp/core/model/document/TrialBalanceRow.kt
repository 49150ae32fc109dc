package com.milavex.erp.core.model.document

import com.milavex.erp.core.model.money.Money

/** A single account line in a trial balance report. */
data class TrialBalanceRow(
    val accountCode: String,
    val accountName: String,
    val accountType: String,
    val debit: Money,
    val credit: Money,
    val balance: Money,
)
