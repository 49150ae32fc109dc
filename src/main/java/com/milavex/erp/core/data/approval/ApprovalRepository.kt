/*
 * Declares approval access: pending items and their count arrive as flows, while refresh and
 * decide return ApiResult outcomes.
 */
package com.milavex.erp.core.data.approval

import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface ApprovalRepository {
    fun observePending(): Flow<List<ApprovalItem>>

    fun observePendingCount(): Flow<Int>

    suspend fun refresh(): ApiResult<Unit>

    /**
     * Passing false for approve rejects the item.
     */
    suspend fun decide(
        id: Long,
        approve: Boolean,
        comment: String = "",
    ): ApiResult<Unit>
}
