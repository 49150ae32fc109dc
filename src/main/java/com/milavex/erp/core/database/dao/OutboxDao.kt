package com.milavex.erp.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OutboxDao {
    /** Every queued row is pending until it is delivered and removed. */
    @Query("SELECT COUNT(*) FROM outbox")
    fun observePendingCount(): Flow<Int>
}
