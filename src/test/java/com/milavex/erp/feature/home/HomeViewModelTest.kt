/*
 * Tests HomeViewModel against hand-written repositories whose answers the test controls through
 * its fields. trialBalance is read on every call. performance records each requested date range in
 * periods, waits once on slowNext if it is set, and answers with revenue equal to the start date's
 * epoch day, so the final revenue shows which range won. The view model's work runs on the main
 * looper, which Robolectric holds until idle drains it, so every action is followed by idle before
 * anything is asserted.
 */
package com.milavex.erp.feature.home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.data.approval.ApprovalRepository
import com.milavex.erp.core.data.auth.AuthRepository
import com.milavex.erp.core.data.report.ReportRepository
import com.milavex.erp.core.data.transaction.TransactionRepository
import com.milavex.erp.core.designsystem.component.AccounTekPeriod
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.model.document.PeriodPerformance
import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.NetworkMonitor
import com.milavex.erp.unused
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    /**
     * Starts as a failure, so a newly built view model loads with an error.
     */
    private var trialBalance: ApiResult<List<TrialBalanceRow>> = ApiResult.Failure("Server down")
    private val periods = mutableListOf<Pair<LocalDate, LocalDate>>()
    /**
     * Taken by the next performance call, which clears it, so only that one call suspends.
     */
    private var slowNext: CompletableDeferred<Unit>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * idle runs before the view model is returned, so the loads started by its init have finished.
     */
    private fun viewModel() = HomeViewModel(
        object : AuthRepository by unused() {
            override val sessionState: StateFlow<SessionState> = MutableStateFlow(SessionState.SignedOut)
        },
        object : ReportRepository by unused() {
            override suspend fun trialBalance(asOf: String?) = trialBalance
            override suspend fun performance(fromDate: String, toDate: String): ApiResult<PeriodPerformance> {
                periods += LocalDate.parse(fromDate) to LocalDate.parse(toDate)
                // also hands back the current deferred and then clears the field. await runs only
                // when a deferred was set.
                slowNext.also { slowNext = null }?.await()
                // Revenue encodes the range's start as an epoch day, so different ranges produce
                // different amounts.
                val revenue = Money.of(LocalDate.parse(fromDate).toEpochDay())
                return ApiResult.Success(PeriodPerformance(revenue, Money.ZERO, revenue))
            }
        },
        object : TransactionRepository by unused() {
            override fun observeRecent(limit: Int) = flowOf(emptyList<VoucherSummary>())
            override suspend fun refresh(page: Int) = ApiResult.Success(Unit)
        },
        object : ApprovalRepository by unused() {
            override fun observePending() = flowOf(emptyList<ApprovalItem>())
            override suspend fun refresh() = ApiResult.Success(Unit)
        },
        NetworkMonitor(ApplicationProvider.getApplicationContext()),
    ).also { idle() }

    private fun row(type: String, balance: String) =
        TrialBalanceRow("1", type, type, Money.ZERO, Money.ZERO, Money.of(balance))

    @Test
    fun balancesFoldByAccountTypeAndALaterFailureKeepsThem() {
        assertEquals("Server down", viewModel().uiState.value.error)

        // BANK and bank both count as bank accounts regardless of case. Together with PETTY_CASH,
        // cash is 1000 + 500 + 50 = 1550 and the bank count is 2. Receivable 300 and payable -200
        // keep their signs, and EXPENSE goes into no total.
        trialBalance = ApiResult.Success(
            listOf(row("BANK", "1000"), row("bank", "500"), row("PETTY_CASH", "50"), row("RECEIVABLE", "300"), row("PAYABLE", "-200"), row("EXPENSE", "999")),
        )
        val home = viewModel()
        home.refresh()
        idle()
        // A failing second refresh must leave the earlier figures in place and show no error.
        trialBalance = ApiResult.Failure("Server down")
        home.refresh()
        idle()
        with(home.uiState.value) {
            assertEquals(listOf("1550", "300", "-200"), listOf(cash, receivables, payables).map { it!!.amount.toPlainString() })
            assertEquals(2, bankAccountCount)
            assertNull(error)
        }
    }

    @Test
    fun periodChipsSetTheRange() {
        val today = LocalDate.now()
        val home = viewModel()
        home.onPeriodChange(AccounTekPeriod.FISCAL_YEAR)
        idle()
        home.onPeriodChange(AccounTekPeriod.FISCAL_YEAR)
        home.onPeriodChange(AccounTekPeriod.WEEK)
        idle()
        // Three ranges were recorded: the initial load from the first of the month to today, one
        // fiscal-year load, and the week. The second FISCAL_YEAR selection added no range before
        // WEEK replaced it.
        assertEquals(3, periods.size)
        assertEquals(today.withDayOfMonth(1) to today, periods[0])
        val (fyStart, fyEnd) = periods[1]
        // The fiscal year starts on 1 July, within the past year, and runs to today.
        assertTrue("$fyStart", fyStart.monthValue == 7 && fyStart.dayOfMonth == 1)
        assertTrue("$fyStart", fyStart <= today && fyStart > today.minusYears(1))
        assertEquals(today, fyEnd)
        // The week covers seven days inclusive, from today minus six through today.
        assertEquals(today.minusDays(6) to today, periods[2])
    }

    @Test
    fun aSlowLoadForAnEarlierChipDoesNotOverwriteTheSelectedPeriod() {
        val home = viewModel()
        // Only the fiscal-year load will suspend, because slowNext is set just before that
        // selection.
        val fiscalYear = CompletableDeferred<Unit>().also { slowNext = it }
        home.onPeriodChange(AccounTekPeriod.FISCAL_YEAR)
        idle()
        home.onPeriodChange(AccounTekPeriod.WEEK)
        idle()
        // The fiscal-year load finishes after the week has loaded, yet revenue must remain the
        // week start's epoch day, so the older load's result does not replace the selected period.
        fiscalYear.complete(Unit)
        idle()
        assertEquals(Money.of(LocalDate.now().minusDays(6).toEpochDay()), home.uiState.value.revenue)
    }
}
