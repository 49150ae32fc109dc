package com.milavex.erp.core.model.document

import com.milavex.erp.core.model.money.Money

/** Performance over a period: revenue, expenses, profit. */
data class PeriodPerformance(
    val revenue: Money,
    val expenses: Money,
    val netProfit: Money,
)
