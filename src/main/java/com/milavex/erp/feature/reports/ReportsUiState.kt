/*
 * Holds the immutable screen state for reports: the selected ReportKind, date strings, one loaded
 * result per report kind, a search query, and loading and error flags. Totals such as debit and
 * credit sums, revenue, expense, net profit and aging amounts are recomputed on each read from the
 * full loaded data, so the query never affects them. The filtered functions all share one private
 * matcher that passes every row when the query is blank. hasRows looks only at the active kind's
 * data, before any filtering.
 */
package com.milavex.erp.feature.reports

import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.model.report.AgingRow
import com.milavex.erp.core.model.report.BalanceSheet
import com.milavex.erp.core.model.report.CashFlowAccountLine
import com.milavex.erp.core.model.report.CashFlowReport
import com.milavex.erp.core.model.report.FinancialLine
import java.time.LocalDate

/**
 * Date defaults are taken from LocalDate.now() when the state is constructed: asOf and toDate are
 * today and fromDate is the first of the current month, all as ISO yyyy-MM-dd strings. isLoading
 * starts true, so a freshly built state reads as loading.
 */
data class ReportsUiState(
    val kind: ReportKind = ReportKind.TRIAL_BALANCE,
    val asOf: String = LocalDate.now().toString(),
    val fromDate: String = LocalDate.now().withDayOfMonth(1).toString(),
    val toDate: String = LocalDate.now().toString(),
    val trialBalance: List<TrialBalanceRow> = emptyList(),
    val balanceSheet: BalanceSheet? = null,
    val incomeStatement: List<FinancialLine> = emptyList(),
    val cashFlow: CashFlowReport? = null,
    val receivables: List<AgingRow> = emptyList(),
    val payables: List<AgingRow> = emptyList(),
    /** Search filter, applied client-side over the loaded rows. */
    val query: String = "",
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: String? = null,
) {
    /** Debit total of the trial balance. */
    val trialDebitTotal: Money
        get() = trialBalance.fold(Money.ZERO) { acc, row -> acc + row.debit }

    val trialCreditTotal: Money
        get() = trialBalance.fold(Money.ZERO) { acc, row -> acc + row.credit }

    /** |debit - credit| of the trial balance. */
    val trialVariance: Money
        get() = (trialDebitTotal - trialCreditTotal).absolute()

    /**
     * Balance is decided by compareTo on the two amounts rather than by comparing the Money
     * objects, and always over the unfiltered rows.
     */
    val isTrialBalanced: Boolean get() = trialDebitTotal.amount.compareTo(trialCreditTotal.amount) == 0

    /** Income-statement lines split by sign: revenue (>= 0) vs. expense (< 0). */
    val revenueLines: List<FinancialLine> get() = incomeStatement.filter { it.amount.amount.signum() >= 0 }
    /**
     * A zero amount counts as revenue, so each line lands in exactly one list; amounts 500, 0 and
     * -200 give revenue [500, 0] and expense [-200].
     */
    val expenseLines: List<FinancialLine> get() = incomeStatement.filter { it.amount.amount.signum() < 0 }

    val revenueTotal: Money
        get() = revenueLines.fold(Money.ZERO) { acc, line -> acc + line.amount }

    /**
     * Each negative amount is made absolute, so the expense total is positive; in the example
     * above it is 200.
     */
    val expenseTotal: Money
        get() = expenseLines.fold(Money.ZERO) { acc, line -> acc + line.amount.absolute() }

    /**
     * Signed amounts are summed directly, so this equals revenueTotal minus expenseTotal: 500 + 0
     * - 200 = 300.
     */
    val netProfit: Money
        get() = incomeStatement.fold(Money.ZERO) { acc, line -> acc + line.amount }

    /**
     * Each aging total folds every loaded row, and an empty list yields Money.ZERO.
     */
    val receivablesTotal: Money get() = receivables.fold(Money.ZERO) { acc, row -> acc + row.total }
    val receivablesOverdue: Money get() = receivables.fold(Money.ZERO) { acc, row -> acc + row.overdue }
    val payablesTotal: Money get() = payables.fold(Money.ZERO) { acc, row -> acc + row.total }
    val payablesOverdue: Money get() = payables.fold(Money.ZERO) { acc, row -> acc + row.overdue }

    /** Whether the active report kind has any data loaded at all, before query filtering. */
    val hasRows: Boolean
        get() = when (kind) {
            ReportKind.TRIAL_BALANCE -> trialBalance.isNotEmpty()
            // Balance sheet and cash flow are single nullable objects, so presence alone counts,
            // while the other kinds need a non-empty list.
            ReportKind.BALANCE_SHEET -> balanceSheet != null
            ReportKind.INCOME_STATEMENT -> incomeStatement.isNotEmpty()
            ReportKind.CASH_FLOW -> cashFlow != null
            ReportKind.RECEIVABLES -> receivables.isNotEmpty()
            ReportKind.PAYABLES -> payables.isNotEmpty()
        }

    // Client-side search over the loaded rows; the totals above stay unfiltered.
    fun filteredTrialBalance(): List<TrialBalanceRow> =
        trialBalance.filter { matches(it.accountCode, it.accountName) }

    /**
     * The lines arrive as a parameter, so any line list can be filtered, including the
     * balance-sheet sections below.
     */
    fun filteredFinancial(lines: List<FinancialLine>): List<FinancialLine> =
        lines.filter { matches(it.accountCode, it.accountName) }

    /**
     * Aging rows match on the party string only.
     */
    fun filteredAging(rows: List<AgingRow>): List<AgingRow> =
        rows.filter { matches(it.party) }

    /**
     * A null cash-flow report yields an empty list, not null.
     */
    fun filteredCashFlowAccounts(): List<CashFlowAccountLine> =
        (cashFlow?.accounts ?: emptyList()).filter { matches(it.accountCode, it.accountName) }

    /** The balance sheet with every section filtered independently - null stays null. */
    fun filteredBalanceSheet(): BalanceSheet? {
        val sheet = balanceSheet ?: return null
        // A blank query returns the same sheet instance without copying.
        if (query.isBlank()) return sheet
        // Only these five lists are replaced; every other field of the sheet and of its asset and
        // liability groups is carried over unchanged by copy.
        return sheet.copy(
            assets = sheet.assets.copy(
                current = filteredFinancial(sheet.assets.current),
                nonCurrent = filteredFinancial(sheet.assets.nonCurrent),
            ),
            liabilities = sheet.liabilities.copy(
                current = filteredFinancial(sheet.liabilities.current),
                nonCurrent = filteredFinancial(sheet.liabilities.nonCurrent),
            ),
            equityAccounts = filteredFinancial(sheet.equityAccounts),
        )
    }

    private fun matches(vararg values: String): Boolean {
        // Trimming first means a query of only spaces matches everything, and leading or trailing
        // spaces cannot block a match.
        val term = query.trim()
        if (term.isBlank()) return true
        // A row matches when any of its given fields contains the term case-insensitively; for
        // example, the query "cash" matches the account name "Petty Cash".
        return values.any { it.contains(term, ignoreCase = true) }
    }
}
