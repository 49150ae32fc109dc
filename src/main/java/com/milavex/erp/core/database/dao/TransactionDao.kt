/*
 * Room access to cached transactions: two live newest-first queries and a bulk upsert that
 * refreshes both.
 */
package com.milavex.erp.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.milavex.erp.core.database.entity.TransactionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionDao {
    /** The newest [limit] rows, newest first. */
    @Query("SELECT * FROM transactions ORDER BY date DESC, id DESC LIMIT :limit")
    fun observeRecent(limit: Int): Flow<List<TransactionEntity>>

    /** Every cached row, newest first. */
    @Query("SELECT * FROM transactions ORDER BY date DESC, id DESC")
    fun observeAll(): Flow<List<TransactionEntity>>

    /**
     * An existing id replaces its row, so syncing the same rows again adds no duplicates. Both
     * observe queries emit again after the write.
     */
    @Upsert
    suspend fun upsertAll(rows: List<TransactionEntity>)
}
