package com.milavex.erp.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.milavex.erp.core.database.entity.ApprovalEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ApprovalDao {
    /** Items still awaiting a decision, oldest first. */
    @Query("SELECT * FROM approvals WHERE status = 'PENDING' ORDER BY ageDays DESC, id")
    fun observePending(): Flow<List<ApprovalEntity>>

    @Query("SELECT COUNT(*) FROM approvals WHERE status = 'PENDING'")
    fun observePendingCount(): Flow<Int>

    /** Drops pending items that the server no longer lists as pending, such as ones decided elsewhere. */
    @Query("DELETE FROM approvals WHERE status = 'PENDING' AND id NOT IN (:keep)")
    suspend fun deletePendingExcept(keep: List<Long>)

    @Upsert
    suspend fun upsertAll(rows: List<ApprovalEntity>)

    @Query("UPDATE approvals SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Long, status: String)
}
