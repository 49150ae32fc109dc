package com.milavex.erp.core.data.approval

import com.milavex.erp.core.data.mapper.toEntity
import com.milavex.erp.core.data.mapper.toModel
import com.milavex.erp.core.database.dao.ApprovalDao
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.ApprovalDecisionRequest
import com.milavex.erp.core.network.safeApiCall
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ApprovalRepositoryImpl @Inject constructor(
    private val api: AccounTekApi,
    private val approvalDao: ApprovalDao,
) : ApprovalRepository {
    private val decisionKeys = ConcurrentHashMap<Pair<Long, Boolean>, String>()

    /**
     * Reads come only from the local database; new data appears after refresh writes it.
     */
    override fun observePending(): Flow<List<ApprovalItem>> =
        approvalDao.observePending().map { rows -> rows.map { it.toModel() } }

    override fun observePendingCount(): Flow<Int> = approvalDao.observePendingCount()

    override suspend fun refresh(): ApiResult<Unit> {
        // A failed fetch returns early and leaves the cache unchanged; success drops the local
        // pending items that the server no longer lists and upserts the returned ones.
        when (val r = safeApiCall { api.approvals("PENDING") }) {
            is ApiResult.Failure -> return r
            is ApiResult.Success -> {
                approvalDao.deletePendingExcept(r.data.map { it.id })
                approvalDao.upsertAll(r.data.map { it.toEntity() })
            }
        }
        return ApiResult.Success(Unit)
    }

    /**
     * The local status changes only after the server accepts the decision, so a failed call leaves
     * the cached item as it was.
     */
    override suspend fun decide(id: Long, approve: Boolean, comment: String): ApiResult<Unit> {
        val body = ApprovalDecisionRequest(
            if (approve) "APPROVE" else "REJECT",
            comment,
        )
        // A decision keeps its idempotency key until the server accepts it, so a retry after a
        // lost response is not applied twice.
        val key = decisionKeys.getOrPut(id to approve) { UUID.randomUUID().toString() }
        when (val r = safeApiCall { api.decideApproval(id, body, key) }) {
            is ApiResult.Failure -> return r
            is ApiResult.Success -> {
                decisionKeys.remove(id to approve)
                approvalDao.updateStatus(id, if (approve) "APPROVED" else "REJECTED")
            }
        }
        return ApiResult.Success(Unit)
    }
}
