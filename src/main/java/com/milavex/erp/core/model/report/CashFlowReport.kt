/*
 * Carries a cash flow report's period, cash totals and account lines.
 */
package com.milavex.erp.core.model.report

import com.milavex.erp.core.model.money.Money

/**
 * Amounts default to Money.ZERO; accounts default to empty.
 */
data class CashFlowReport(
    val fromDate: String,
    val toDate: String,
    val openingCash: Money = Money.ZERO,
    val closingCash: Money = Money.ZERO,
    val netMovement: Money = Money.ZERO,
    val accounts: List<CashFlowAccountLine> = emptyList(),
)
