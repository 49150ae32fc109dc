package com.milavex.erp.feature.money

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.data.account.AccountRepository
import com.milavex.erp.core.data.transaction.TransactionRepository
import com.milavex.erp.core.model.account.AccountRef
import com.milavex.erp.core.model.document.DocumentType
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The voucher types quick entry offers, with the short codes the API takes. */
internal val QuickEntryTypeCodes = mapOf(
    DocumentType.JOURNAL to "JE",
    DocumentType.RECEIPT to "RCP",
    DocumentType.PAYMENT to "PAY",
)

/**
 * Backs the Money tab: the cached voucher list refreshed from the server, its search and status
 * filter, and the quick-entry form that posts a two-line voucher.
 */
@HiltViewModel
class MoneyViewModel @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    // Internal rather than private, because VoucherListCollector writes the voucher list into it.
    internal val _uiState = MutableStateFlow(MoneyUiState())
    val uiState: StateFlow<MoneyUiState> = _uiState.asStateFlow()

    /** Postable accounts for the quick-entry pickers, from the local cache. */
    val accounts: StateFlow<List<AccountRef>> = accountRepository.observePostable()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        viewModelScope.launch {
            transactionRepository.observeAll().collect(VoucherListCollector(this@MoneyViewModel))
        }
        refresh()
    }

    fun refresh() {
        if (_uiState.value.isRefreshing) return
        _uiState.update { it.copy(isRefreshing = true, error = null) }
        viewModelScope.launch { reload() }
    }

    fun setQuery(query: String) = _uiState.update { it.copy(query = query) }

    fun setFilter(filter: VoucherFilter) = _uiState.update { it.copy(filter = filter) }

    /** Opens an empty form and pulls the accounts, so the pickers offer the server's current chart. */
    fun openQuickEntry() {
        _uiState.update { it.copy(quickEntry = QuickEntryState()) }
        viewModelScope.launch { accountRepository.refresh() }
    }

    fun closeQuickEntry() = _uiState.update { it.copy(quickEntry = null) }

    fun setType(type: DocumentType) = editEntry { it.copy(type = type) }

    fun setDate(date: String) = editEntry { it.copy(date = date) }

    fun setDebitAccount(id: Long) = editEntry { it.copy(debitAccountId = id) }

    fun setCreditAccount(id: Long) = editEntry { it.copy(creditAccountId = id) }

    fun setAmount(amount: String) = editEntry { it.copy(amount = amount) }

    fun setNarration(narration: String) = editEntry { it.copy(narration = narration) }

    /**
     * Refuses input that cannot post with a message and sends nothing; otherwise posts the voucher,
     * refreshes the list and closes the form. A server failure keeps the form open with its message.
     */
    fun submitQuickEntry() {
        val entry = _uiState.value.quickEntry ?: return
        if (entry.isSubmitting) return
        // Text that is not a number, or has more than 8 decimals, gives no Money.
        val amount = runCatching { Money.of(entry.amount.trim()) }.getOrNull()
        if (amount == null || amount.amount.signum() <= 0) {
            editEntry { it.copy(error = "Enter an amount greater than zero.") }
            return
        }
        val debit = entry.debitAccountId
        val credit = entry.creditAccountId
        if (debit == null || credit == null) {
            editEntry { it.copy(error = "Choose a debit and a credit account.") }
            return
        }
        editEntry { it.copy(isSubmitting = true, error = null) }
        viewModelScope.launch {
            val result = transactionRepository.createVoucher(
                type = QuickEntryTypeCodes.getValue(entry.type),
                date = entry.date,
                narration = entry.narration,
                debitAccountId = debit,
                creditAccountId = credit,
                amount = amount,
            )
            when (result) {
                is ApiResult.Success -> {
                    reload()
                    closeQuickEntry()
                }
                is ApiResult.Failure -> editEntry { it.copy(isSubmitting = false, error = result.message) }
            }
        }
    }

    /** Fetches the first page; the list itself updates through the cache. */
    private suspend fun reload() {
        val error = when (val result = transactionRepository.refresh()) {
            is ApiResult.Success -> null
            is ApiResult.Failure -> result.message
        }
        _uiState.update { it.copy(isRefreshing = false, error = error) }
    }

    private fun editEntry(change: (QuickEntryState) -> QuickEntryState) =
        _uiState.update { it.copy(quickEntry = it.quickEntry?.let(change)) }
}
