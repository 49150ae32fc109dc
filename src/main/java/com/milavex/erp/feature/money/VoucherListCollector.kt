package com.milavex.erp.feature.money

import com.milavex.erp.core.model.document.VoucherSummary

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Folds each emitted voucher list into the Money UI state and ends the loading phase.
internal class VoucherListCollector(private val vm: MoneyViewModel) : FlowCollector<List<VoucherSummary>> {
    override suspend fun emit(value: List<VoucherSummary>) {
        // Every emission, even an empty list, replaces the vouchers and clears isLoading. All
        // other fields are kept.
        vm._uiState.update { it.copy(vouchers = value, isLoading = false) }
    }
}
