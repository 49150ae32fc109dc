package com.milavex.erp.core.model.report

import com.milavex.erp.core.model.money.Money

/**
 * One row of the cash flow report: an account with its [opening] balance, total [inflows] and
 * [outflows] over the period, and the [closing] balance.
 */
data class CashFlowAccountLine(
    val accountCode: String,
    val accountName: String,
    val opening: Money,
    val inflows: Money,
    val outflows: Money,
    val closing: Money,
)
