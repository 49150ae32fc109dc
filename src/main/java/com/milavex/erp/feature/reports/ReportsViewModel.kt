package com.milavex.erp.feature.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.data.report.ReportRepository
import com.milavex.erp.core.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the reports hub. Each report's data slice is kept in one shared
 * [ReportsUiState], so re-selecting an already loaded report needs no fetch.
 * Loading and refreshing fetch only the active report; the others stay cached.
 */
@HiltViewModel
class ReportsViewModel @Inject constructor(
    private val reportRepository: ReportRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReportsUiState())
    val uiState: StateFlow<ReportsUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    init {
        load(showSkeleton = true)
    }

    /** Switches the active report and loads it only if it isn't already cached. */
    fun selectKind(kind: ReportKind) {
        if (_uiState.value.kind == kind) return
        _uiState.update { it.copy(kind = kind, query = "") }
        // A cached report is shown as is, even if the dates changed since it was fetched.
        if (!isLoaded(kind)) load(showSkeleton = true)
    }

    /**
     * Changes no fetch; the query is cleared whenever the report kind changes.
     */
    fun setQuery(query: String) = _uiState.update { it.copy(query = query) }

    /** As-of date for the point-in-time reports. */
    fun setAsOf(value: String) {
        if (value == _uiState.value.asOf) return
        _uiState.update { it.copy(asOf = value) }
        // Only the active report is refetched; other cached point-in-time slices keep data for the
        // earlier date.
        load(showSkeleton = true)
    }

    /** Range bounds for flow reports; keeps `from <= to`. */
    fun setFromDate(value: String) {
        _uiState.update {
            // Compares as strings, which matches date order only for fixed-width year-first text
            // such as yyyy-MM-dd. Example: a from date later than the current to date moves the to
            // date up to the same value.
            it.copy(fromDate = value, toDate = if (value > it.toDate) value else it.toDate)
        }
        load(showSkeleton = true)
    }

    fun setToDate(value: String) {
        _uiState.update {
            it.copy(fromDate = if (value < it.fromDate) value else it.fromDate, toDate = value)
        }
        load(showSkeleton = true)
    }

    /** Pull-to-refresh: re-fetch the active report behind the refresh indicator. */
    fun refresh() = load(isRefresh = true)

    /**
     * An empty list counts as not loaded, so selecting a report whose result was empty fetches it
     * again.
     */
    private fun isLoaded(kind: ReportKind) = when (kind) {
        ReportKind.TRIAL_BALANCE -> _uiState.value.trialBalance.isNotEmpty()
        ReportKind.BALANCE_SHEET -> _uiState.value.balanceSheet != null
        ReportKind.INCOME_STATEMENT -> _uiState.value.incomeStatement.isNotEmpty()
        ReportKind.CASH_FLOW -> _uiState.value.cashFlow != null
        ReportKind.RECEIVABLES -> _uiState.value.receivables.isNotEmpty()
        ReportKind.PAYABLES -> _uiState.value.payables.isNotEmpty()
    }

    /**
     * Fetches the active report, cancelling any load still running.
     * [showSkeleton] marks a first/param-change load; [isRefresh] marks
     * pull-to-refresh.
     */
    private fun load(showSkeleton: Boolean = false, isRefresh: Boolean = false) {
        // Cancelling first keeps an older fetch for earlier parameters from finishing later and
        // overwriting newer data.
        loadJob?.cancel()
        // Parameters are read here, before the flag update, so the fetch uses the values current
        // at call time.
        val snapshot = _uiState.value
        _uiState.update { it.copy(isLoading = showSkeleton, isRefreshing = isRefresh, error = null) }
        loadJob = viewModelScope.launch {
            // Fetch off the state lock, then apply the result as an atomic update
            // so concurrent kind/query updates are never lost.
            when (val result = fetch(snapshot)) {
                is ApiResult.Success -> _uiState.update { state ->
                    result.data(state).copy(isLoading = false, isRefreshing = false, error = null)
                }
                is ApiResult.Failure -> _uiState.update {
                    // On failure the slice keeps its previous data; only the flags and message
                    // change.
                    it.copy(isLoading = false, isRefreshing = false, error = result.message)
                }
            }
        }
    }

    /**
     * Returns a state transformer rather than a state, so only this report's slice is replaced,
     * applied to whatever state exists when the result arrives.
     */
    private suspend fun fetch(snapshot: ReportsUiState): ApiResult<(ReportsUiState) -> ReportsUiState> =
        when (snapshot.kind) {
            ReportKind.TRIAL_BALANCE -> when (val r = reportRepository.trialBalance(snapshot.asOf)) {
                is ApiResult.Success -> ApiResult.Success { s -> s.copy(trialBalance = r.data) }
                is ApiResult.Failure -> r
            }
            ReportKind.BALANCE_SHEET -> when (val r = reportRepository.balanceSheet(snapshot.asOf)) {
                is ApiResult.Success -> ApiResult.Success { s -> s.copy(balanceSheet = r.data) }
                is ApiResult.Failure -> r
            }
            ReportKind.INCOME_STATEMENT -> when (val r = reportRepository.incomeStatement(snapshot.fromDate, snapshot.toDate)) {
                is ApiResult.Success -> ApiResult.Success { s -> s.copy(incomeStatement = r.data) }
                is ApiResult.Failure -> r
            }
            ReportKind.CASH_FLOW -> when (val r = reportRepository.cashFlow(snapshot.fromDate, snapshot.toDate)) {
                is ApiResult.Success -> ApiResult.Success { s -> s.copy(cashFlow = r.data) }
                is ApiResult.Failure -> r
            }
            ReportKind.RECEIVABLES -> when (val r = reportRepository.receivablesAging(snapshot.asOf)) {
                is ApiResult.Success -> ApiResult.Success { s -> s.copy(receivables = r.data) }
                is ApiResult.Failure -> r
            }
            ReportKind.PAYABLES -> when (val r = reportRepository.payablesAging(snapshot.asOf)) {
                is ApiResult.Success -> ApiResult.Success { s -> s.copy(payables = r.data) }
                is ApiResult.Failure -> r
            }
        }
}
