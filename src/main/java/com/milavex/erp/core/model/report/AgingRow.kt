package com.milavex.erp.core.model.report

import com.milavex.erp.core.model.money.Money

/**
 * One row of the aging report: a party's outstanding [total], split into age buckets.
 */
data class AgingRow(
    val party: String,
    val total: Money,
    val current: Money,
    val days31To60: Money,
    val days61To90: Money,
    val days91To120: Money,
    val over120: Money,
) {
    /** Total minus "current" (not yet overdue). */
    val overdue: Money get() = total - current
}
