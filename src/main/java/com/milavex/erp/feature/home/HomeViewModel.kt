/*
 * Keeps the home screen's state by merging four long-running flows and some one-shot report loads
 * into one HomeUiState. The four flows are the session, pending approvals, six recent vouchers and
 * connectivity. Each writer changes only its own fields through _uiState.update, so concurrent
 * updates do not overwrite each other's slices. refreshData runs the balance load, the performance
 * load and both repository refreshes in parallel, and it clears the loading flags only after all
 * four return. The period chip drives loadPerformance, which discards results for a period that is
 * no longer selected.
 */
package com.milavex.erp.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.data.approval.ApprovalRepository
import com.milavex.erp.core.data.auth.AuthRepository
import com.milavex.erp.core.data.report.ReportRepository
import com.milavex.erp.core.data.transaction.TransactionRepository
import com.milavex.erp.core.designsystem.component.AccounTekPeriod
import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.NetworkMonitor
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Assembles the home screen from the shared session (identity), the trial
 * balance for the headline balances, the period performance for revenue /
 * net profit over the selected period, and the approval inbox and recent
 * vouchers. Performance reloads with the period chip.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val reportRepository: ReportRepository,
    private val transactionRepository: TransactionRepository,
    private val approvalRepository: ApprovalRepository,
    networkMonitor: NetworkMonitor,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Only a SignedIn state writes these fields, so any other state leaves the last name
            // and entity in place. A session without an entity shows an empty entity name.
            authRepository.sessionState.collect { session ->
                if (session is SessionState.SignedIn) {
                    _uiState.update {
                        it.copy(
                            displayName = session.session.displayName,
                            entityName = session.session.entity?.name.orEmpty(),
                        )
                    }
                }
            }
        }
        viewModelScope.launch {
            approvalRepository.observePending().collect { approvals ->
                _uiState.update { it.copy(pendingApprovals = approvals) }
            }
        }
        viewModelScope.launch {
            transactionRepository.observeRecent(6).collect { vouchers ->
                _uiState.update { it.copy(recentVouchers = vouchers) }
            }
        }
        viewModelScope.launch {
            networkMonitor.isOnline.collect { online ->
                _uiState.update { it.copy(isOnline = online) }
            }
        }
        // This call comes after the collectors are launched and passes isInitial = true, so the
        // first load shows isInitialLoading rather than isRefreshing.
        refreshData(isInitial = true)
    }

    fun refresh() {
        // A call made while a refresh is running is ignored. isRefreshing is set here, before
        // refreshData's coroutine starts, so a quick second tap already sees the flag and does not
        // start a second load.
        if (_uiState.value.isRefreshing) return
        _uiState.update { it.copy(isRefreshing = true, error = null) }
        refreshData(isInitial = false)
    }

    fun onPeriodChange(period: AccounTekPeriod) {
        // Picking the chip that is already selected does nothing. The new period is written before
        // the launch, so the check in loadPerformance compares against it.
        if (period == _uiState.value.period) return
        _uiState.update { it.copy(period = period) }
        viewModelScope.launch { loadPerformance(period) }
    }

    private fun refreshData(isInitial: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isInitialLoading = isInitial, isRefreshing = !isInitial, error = null) }
            // The four loads run concurrently, and this block returns only when every one of them
            // has finished.
            coroutineScope {
                val balances = async { loadBalances() }
                // Uses the period selected when the refresh starts. A later chip change reloads
                // through onPeriodChange, and this load's result is then dropped.
                val performance = async { loadPerformance(_uiState.value.period) }
                val voucherRefresh = async { transactionRepository.refresh() }
                val approvalRefresh = async { approvalRepository.refresh() }
                // Only the balance error is kept. Performance failures are handled inside
                // loadPerformance, and the two refresh results are not inspected.
                val balancesError = balances.await()
                performance.await()
                voucherRefresh.await()
                approvalRefresh.await()
                // Suppose an earlier load already set cash and a later trial balance fails. The
                // error stays null and the earlier figures remain on screen without a message.
                _uiState.update { state ->
                    // Only surface the balance error when there are no balances to show.
                    state.copy(
                        isInitialLoading = false,
                        isRefreshing = false,
                        error = balancesError.takeIf { state.cash == null },
                    )
                }
            }
        }
    }

    /** Loads the trial balance and folds it into the headline balances; returns the error message on failure. */
    private suspend fun loadBalances(): String? = when (val result = reportRepository.trialBalance(LocalDate.now().toString())) {
        is ApiResult.Success -> {
            // applyBalances writes cash here, before the final update in refreshData reads
            // state.cash to decide whether to show the error.
            applyBalances(result.data)
            null
        }
        is ApiResult.Failure -> result.message
    }

    /**
     * The period is passed in rather than read from state, so the check after the network call can
     * tell whether the selection has moved.
     */
    private suspend fun loadPerformance(period: AccounTekPeriod) {
        val (from, to) = periodRange(period)
        val result = reportRepository.performance(from.toString(), to.toString())
        // A late result for a period that is no longer selected is dropped.
        if (period != _uiState.value.period) return
        when (result) {
            is ApiResult.Success -> _uiState.update {
                // A failure clears both figures, so numbers from the previous period never appear
                // under the new chip.
                it.copy(revenue = result.data.revenue, netProfit = result.data.netProfit)
            }
            is ApiResult.Failure -> _uiState.update { it.copy(revenue = null, netProfit = null) }
        }
    }

    private fun applyBalances(rows: List<TrialBalanceRow>) {
        // Rows BANK 1000, bank 500, PETTY_CASH 50 and RECEIVABLE 300 give cash 1550,
        // bankAccountCount 2, receivables 300 and payables zero. uppercase lets "bank" match, and
        // other types are ignored. An empty list still sets cash to zero rather than null.
        var cash = Money.ZERO
        var bankAccounts = 0
        var receivables = Money.ZERO
        var payables = Money.ZERO
        rows.forEach { row ->
            when (row.accountType.uppercase()) {
                "BANK" -> {
                    cash += row.balance
                    bankAccounts++
                }
                "PETTY_CASH" -> cash += row.balance
                "RECEIVABLE" -> receivables += row.balance
                "PAYABLE" -> payables += row.balance
                else -> Unit
            }
        }
        _uiState.update {
            it.copy(cash = cash, bankAccountCount = bankAccounts, receivables = receivables, payables = payables)
        }
    }

    /**
     * Both ends of each range are inclusive. WEEK covers seven calendar days including today, and
     * on the 15th, MONTH runs from the 1st to the 15th.
     */
    private fun periodRange(period: AccounTekPeriod): Pair<LocalDate, LocalDate> {
        val today = LocalDate.now()
        return when (period) {
            AccounTekPeriod.TODAY -> today to today
            AccounTekPeriod.WEEK -> today.minusDays(6) to today
            AccounTekPeriod.MONTH -> today.withDayOfMonth(1) to today
            AccounTekPeriod.FISCAL_YEAR -> fiscalYearStart(today) to today
        }
    }

    private fun fiscalYearStart(today: LocalDate): LocalDate {
        // The fiscal year starts on 1 July.
        val year = if (today.monthValue >= 7) today.year else today.year - 1
        // In March the month is below 7, so the start is 1 July of the previous year. In July the
        // start is 1 July of the current year.
        return LocalDate.of(year, 7, 1)
    }
}
