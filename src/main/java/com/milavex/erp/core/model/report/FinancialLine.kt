/*
 * Pairs an account's code and name with a Money amount.
 */
package com.milavex.erp.core.model.report

import com.milavex.erp.core.model.money.Money

data class FinancialLine(
    val accountCode: String,
    val accountName: String,
    val amount: Money,
)
