package com.milavex.erp.core.model.report

import com.milavex.erp.core.model.money.Money

/**
 * The classified Balance Sheet as of a date. The books balance iff [balanceCheck] is zero.
 *
 * [equityAccounts] are the equity lines; [retainedEarnings] is the running profit.
 */
data class BalanceSheet(
    val asOf: String,
    val assets: BalanceSheetSection = BalanceSheetSection(),
    val liabilities: BalanceSheetSection = BalanceSheetSection(),
    val equityAccounts: List<FinancialLine> = emptyList(),
    val retainedEarnings: Money = Money.ZERO,
    val totalEquity: Money = Money.ZERO,
    val totalLiabilitiesAndEquity: Money = Money.ZERO,
    val balanceCheck: Money = Money.ZERO,
) {
    /**
     * Tests the sign rather than equality, so any zero amount counts as balanced, while any
     * nonzero difference, however small, marks the books unbalanced.
     */
    val isBalanced: Boolean get() = balanceCheck.amount.signum() == 0
}
