package com.milavex.erp.core.model.report

import com.milavex.erp.core.model.money.Money

/**
 * One side (assets or liabilities) of the Balance Sheet: [current] and [nonCurrent] groups plus
 * the [total].
 */
data class BalanceSheetSection(
    val current: List<FinancialLine> = emptyList(),
    val nonCurrent: List<FinancialLine> = emptyList(),
    val total: Money = Money.ZERO,
)
