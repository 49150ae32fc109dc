/*
 * Checks the totals that ReportsUiState derives and how its query filters each report. The first
 * test traces the trial-balance totals and variance, the revenue and expense split, and the
 * receivables totals from small sample rows. The second shows that one trimmed, case-insensitive
 * query filters the trial balance, balance sheet, aging and cash-flow lists, while totals still
 * come from the unfiltered rows.
 */
package com.milavex.erp.feature.reports

import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.model.report.AgingRow
import com.milavex.erp.core.model.report.BalanceSheet
import com.milavex.erp.core.model.report.BalanceSheetSection
import com.milavex.erp.core.model.report.FinancialLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ReportsUiStateTest {
    /**
     * Account type and the third Money value are fixed, so only debit and credit drive the
     * trial-balance results.
     */
    private fun row(code: String, name: String, debit: String, credit: String) =
        TrialBalanceRow(code, name, "ASSET", Money.of(debit), Money.of(credit), Money.ZERO)

    /**
     * The amount defaults to "1" because only codes and names matter in the search test.
     */
    private fun line(code: String, name: String, amount: String = "1") = FinancialLine(code, name, Money.of(amount))

    /**
     * Only the total and current amounts are set; the remaining aging buckets are zero.
     */
    private fun aging(party: String, total: String, current: String = "0") =
        AgingRow(party, Money.of(total), Money.of(current), Money.ZERO, Money.ZERO, Money.ZERO, Money.ZERO)

    /** The amount without trailing zeros, so totals compare by value. */
    private val Money.value get() = amount.stripTrailingZeros().toPlainString()

    @Test
    fun totalsVarianceAndSignSplits() {
        // The debit "100.0" and the credit "100.00" differ in scale but still balance, so the
        // check compares by value.
        val balanced = ReportsUiState(trialBalance = listOf(row("1010", "Cash", "100.0", "0"), row("2010", "Loan", "0", "100.00")))
        assertTrue(balanced.isTrialBalanced)
        val off = balanced.copy(trialBalance = balanced.trialBalance + row("3010", "Capital", "0", "40"))
        assertFalse(off.isTrialBalanced)
        // Credit is 100 + 40 = 140 against a debit of 100, which leaves the variance of 40.
        assertEquals("140", off.trialCreditTotal.value)
        assertEquals("40", off.trialVariance.value)

        val pnl = ReportsUiState(incomeStatement = listOf(line("4010", "Sales", "100"), line("4020", "Other", "0"), line("5010", "Rent", "-30"), line("5020", "Wages", "-20")))
        // The zero-amount "Other" line counts as revenue, so zero and positive lines are revenue
        // and negative lines are expense.
        assertEquals(listOf("Sales", "Other"), pnl.revenueLines.map { it.accountName })
        assertEquals(listOf("Rent", "Wages"), pnl.expenseLines.map { it.accountName })
        // The expense total is reported as a positive 50 (from -30 and -20), and net profit is 100
        // - 50 = 50.
        assertEquals(listOf("100", "50", "50"), listOf(pnl.revenueTotal, pnl.expenseTotal, pnl.netProfit).map { it.value })

        val owed = ReportsUiState(receivables = listOf(aging("A", "500", current = "200"), aging("B", "-75")))
        // The total is 500 + (-75) = 425. Overdue is total minus current for each party: (500 -
        // 200) + (-75 - 0) = 225.
        assertEquals(listOf("425", "225"), listOf(owed.receivablesTotal, owed.receivablesOverdue).map { it.value })
    }

    @Test
    fun searchIsTrimmedCaseBlindAndAppliedToEachReport() {
        val sheet = BalanceSheet(
            asOf = "2026-06-30",
            assets = BalanceSheetSection(current = listOf(line("1010", "Cash in hand"), line("1200", "Receivables")), nonCurrent = listOf(line("1500", "Vehicles"))),
            equityAccounts = listOf(line("3010", "Capital")),
        )
        val state = ReportsUiState(
            query = "  CASH ",
            trialBalance = listOf(row("1010", "Cash in hand", "5", "0"), row("1020", "Bank", "7", "0")),
            balanceSheet = sheet,
            receivables = listOf(aging("Cash & Carry Ltd", "9"), aging("Rahim Traders", "4")),
        )
        // "  CASH " keeps only 1010 "Cash in hand"; the Bank row has no match.
        assertEquals(listOf("1010"), state.filteredTrialBalance().map { it.accountCode })
        // The debit total is 5 + 7 = 12, which still includes the filtered-out Bank row, so totals
        // come from the full trial balance.
        assertEquals("12", state.trialDebitTotal.value)
        // "102" matches account code 1020, so codes are searched as well as names.
        assertEquals(listOf("Bank"), state.copy(query = "102").filteredTrialBalance().map { it.accountName })
        val filtered = state.filteredBalanceSheet()!!
        assertEquals(listOf("Cash in hand"), filtered.assets.current.map { it.accountName })
        // Sections with no match come back as empty lists and stay in the filtered sheet.
        assertTrue(filtered.assets.nonCurrent.isEmpty() && filtered.equityAccounts.isEmpty())
        // Aging rows are matched on the party name, so "Cash & Carry Ltd" passes the "cash" query.
        assertEquals(listOf("Cash & Carry Ltd"), state.filteredAging(state.receivables).map { it.party })
        // No cash-flow data was given, so the filtered result is empty.
        assertTrue(state.filteredCashFlowAccounts().isEmpty())
        // A query that is blank after trimming returns the very same BalanceSheet instance, not a
        // filtered copy.
        assertSame(sheet, state.copy(query = " ").filteredBalanceSheet())
    }
}
