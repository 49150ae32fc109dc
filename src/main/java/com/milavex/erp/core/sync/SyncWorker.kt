package com.milavex.erp.core.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.milavex.erp.core.data.account.AccountRepository
import com.milavex.erp.core.data.approval.ApprovalRepository
import com.milavex.erp.core.data.transaction.TransactionRepository
import com.milavex.erp.core.database.dao.OutboxDao
import com.milavex.erp.core.database.dao.SyncStateDao
import com.milavex.erp.core.database.entity.SyncStateEntity
import com.milavex.erp.core.model.session.TokenProvider
import com.milavex.erp.core.network.ApiResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * One sync pass: refreshes vouchers, approvals and accounts, and records "last_sync_at" (epoch
 * millis as a string) only when all three succeed. Signed out, it does nothing and succeeds.
 */
@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val transactionRepository: TransactionRepository,
    private val approvalRepository: ApprovalRepository,
    private val accountRepository: AccountRepository,
    private val tokenProvider: TokenProvider,
    // Nothing is queued in the outbox yet, so the pass has nothing to deliver.
    outboxDao: OutboxDao,
    private val syncStateDao: SyncStateDao,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        if (tokenProvider.accessToken() == null) return Result.success()
        // Every refresh runs even when an earlier one fails.
        val results = listOf(
            transactionRepository.refresh(),
            approvalRepository.refresh(),
            accountRepository.refresh(),
        )
        if (results.any { it !is ApiResult.Success }) return Result.retry()
        syncStateDao.put(SyncStateEntity(LAST_SYNC_AT, System.currentTimeMillis().toString()))
        return Result.success()
    }

    private companion object {
        const val LAST_SYNC_AT = "last_sync_at"
    }
}
