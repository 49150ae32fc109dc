/*
 * Declares voucher access: Flows of VoucherSummary lists for reading, and suspend calls that
 * create or reload vouchers and return ApiResult<Unit>.
 */
package com.milavex.erp.core.data.transaction

import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    fun observeAll(): Flow<List<VoucherSummary>>
    fun observeRecent(limit: Int = 20): Flow<List<VoucherSummary>>

    /**
     * One debit account and one credit account share a single amount, giving two equal legs.
     */
    suspend fun createVoucher(
        type: String,
        date: String,
        narration: String,
        debitAccountId: Long,
        creditAccountId: Long,
        amount: Money,
    ): ApiResult<Unit>

    suspend fun refresh(page: Int = 1): ApiResult<Unit>
}
