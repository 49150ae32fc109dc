/*
 * Serves voucher summaries from the local transaction DAO as flows, and writes to the remote API.
 * refresh fetches one page of transactions and upserts it into the same DAO that the observe
 * methods read. createVoucher posts a two-line entry and does not write locally, so a later
 * refresh is needed before it shows locally. API failures pass through unchanged.
 */
package com.milavex.erp.core.data.transaction

import com.milavex.erp.core.database.dao.TransactionDao
import com.milavex.erp.core.database.entity.TransactionEntity
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.safeApiCall
import com.milavex.erp.core.network.dto.LineItemWriteDto
import com.milavex.erp.core.network.dto.TransactionWriteDto
import com.milavex.erp.core.data.mapper.toModel
import java.math.RoundingMode
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class TransactionRepositoryImpl @Inject constructor(
    private val api: AccounTekApi,
    private val transactionDao: TransactionDao,
) : TransactionRepository {

    /**
     * Each list the DAO emits is mapped row by row to models, and the limit is passed on
     * unchanged.
     */
    override fun observeRecent(limit: Int): Flow<List<VoucherSummary>> =
        transactionDao.observeRecent(limit).map { rows -> rows.map { it.toModel() } }

    override fun observeAll(): Flow<List<VoucherSummary>> =
        transactionDao.observeAll().map { rows -> rows.map { it.toModel() } }

    override suspend fun refresh(page: Int): ApiResult<Unit> {
        // On Failure the result is returned as is and the DAO is not touched.
        return when (val result = safeApiCall { api.transactions(page) }) {
            is ApiResult.Success -> {
                // Debit and credit accounts are stored empty. Each row calls currentTimeMillis
                // separately, so updatedAt values within one page can differ slightly.
                transactionDao.upsertAll(
                    result.data.results.map { tx ->
                        TransactionEntity(
                            id = tx.id,
                            // Older records only carry a voucher number.
                            reference = tx.transactionNumber.ifBlank { tx.voucherNumber },
                            type = tx.transactionType,
                            date = tx.transactionDate,
                            narration = tx.narration,
                            amount = tx.totalAmount,
                            debitAccount = "",
                            creditAccount = "",
                            status = tx.status,
                            updatedAt = System.currentTimeMillis(),
                        )
                    },
                )
                // The fetched data is dropped here, and callers read it through the observe flows.
                ApiResult.Success(Unit)
            }
            is ApiResult.Failure -> result
        }
    }

    override suspend fun createVoucher(
        type: String,
        date: String,
        narration: String,
        debitAccountId: Long,
        creditAccountId: Long,
        amount: Money,
    ): ApiResult<Unit> {
        // Rounds to two decimals, half up: 10.005 becomes "10.01" and 7 becomes "7.00".
        // toPlainString keeps 1000 from being written as 1E+3.
        val scaled = amount.amount.setScale(2, RoundingMode.HALF_UP).toPlainString()
        // The same amount goes on a debit line (true) and a credit line (false), so the entry
        // balances.
        val lineItems = listOf(
            LineItemWriteDto(debitAccountId, true, scaled),
            LineItemWriteDto(creditAccountId, false, scaled),
        )
        val result = safeApiCall {
            api.createTransaction(
                TransactionWriteDto(
                    transactionType = type,
                    transactionDate = date,
                    lineItems = lineItems,
                    narration = narration,
                ),
            )
        }
        // The response body is discarded, and only success or failure is reported.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Failure -> result
        }
    }
}
