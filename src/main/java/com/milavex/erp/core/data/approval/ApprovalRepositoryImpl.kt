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
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ApprovalRepositoryImpl @Inject constructor(
    private val api: AccounTekApi,
    private val approvalDao: ApprovalDao,
) : ApprovalRepository {

    /**
     * Reads come only from the local database; new data appears after refresh writes it.
     */
    override fun observePending(): Flow<List<ApprovalItem>> =
        approvalDao.observePending().map { rows -> rows.map { it.toModel() } }

    override fun observePendingCount(): Flow<Int> = approvalDao.observePendingCount()

    override suspend fun refresh(): ApiResult<Unit> {
        // A failed fetch returns early and leaves the cache unchanged; success upserts the
        // returned items.
        when (val r = safeApiCall { api.approvals("PENDING") }) {
            is ApiResult.Failure -> return r
            is ApiResult.Success -> approvalDao.upsertAll(r.data.map { it.toEntity() })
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
        // A fresh idempotency key is generated for each attempt
        when (val r = safeApiCall { api.decideApproval(id, body, UUID.randomUUID().toString()) }) {
            is ApiResult.Failure -> return r
            is ApiResult.Success -> approvalDao.updateStatus(id, if (approve) "APPROVED" else "REJECTED")
        }
        return ApiResult.Success(Unit)
    }
}
