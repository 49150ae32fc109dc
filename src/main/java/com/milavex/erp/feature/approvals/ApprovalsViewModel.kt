/*
 * Keeps the approvals screen state in one StateFlow and sends one-off messages through a
 * SharedFlow. On creation it collects the repository's pending list, which is the only writer of
 * approvals, and starts a refresh. refresh and decide report only through flags, error and
 * messages, and each allows one call in flight via its own flag.
 */
package com.milavex.erp.feature.approvals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milavex.erp.core.data.approval.ApprovalRepository
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Backs the approvals queue. A [ApprovalEvent.Message] confirms the outcome
 * of each decision.
 */
@HiltViewModel
class ApprovalsViewModel @Inject constructor(
    private val approvalRepository: ApprovalRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ApprovalsUiState())
    val uiState: StateFlow<ApprovalsUiState> = _uiState.asStateFlow()

    /**
     * With a subscriber, up to four undelivered messages are buffered and tryEmit returns false
     * beyond that; with no subscriber, messages are not kept.
     */
    private val _events = MutableSharedFlow<ApprovalEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<ApprovalEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Ends loading on the first emission, so either this or a finished refresh can clear
            // the initial spinner.
            approvalRepository.observePending().collect { list ->
                _uiState.update { it.copy(approvals = list, isLoading = false) }
            }
        }
        refresh()
    }

    fun refresh() {
        if (_uiState.value.isRefreshing) return
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true, error = null) }
            when (val result = approvalRepository.refresh()) {
                is ApiResult.Failure -> {
                    _uiState.update { it.copy(error = result.message) }
                    _events.tryEmit(ApprovalEvent.Message(result.message))
                }
                is ApiResult.Success -> Unit
            }
            // Runs after either outcome, so a failed first refresh still ends the loading state.
            _uiState.update { it.copy(isLoading = false, isRefreshing = false) }
        }
    }

    fun onFilterChange(filter: ApprovalFilter) {
        _uiState.update { it.copy(filter = filter) }
    }

    fun decide(approval: ApprovalItem, approve: Boolean, comment: String) {
        // A second decision while one is in flight is dropped, not queued.
        if (_uiState.value.processingId != null) return
        viewModelScope.launch {
            _uiState.update { it.copy(processingId = approval.id, error = null) }
            when (val result = approvalRepository.decide(approval.id, approve, comment)) {
                is ApiResult.Success -> _events.tryEmit(
                    ApprovalEvent.Message(
                        if (approve) "${approval.reference} approved" else "${approval.reference} rejected",
                    ),
                )
                is ApiResult.Failure -> {
                    _uiState.update { it.copy(error = result.message) }
                    _events.tryEmit(ApprovalEvent.Message(result.message))
                }
            }
            // Cleared after either outcome so the next decision can start.
            _uiState.update { it.copy(processingId = null) }
        }
    }
}
