/*
 * Room access to cached chart-of-accounts rows: a live list of postable accounts, plus a bulk
 * upsert that feeds it.
 */
package com.milavex.erp.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.milavex.erp.core.database.entity.AccountEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {
    /** Leaf, active accounts, ordered by code. */
    @Query("SELECT * FROM accounts WHERE isLeaf = 1 AND isActive = 1 ORDER BY code")
    fun observePostable(): Flow<List<AccountEntity>>

    /**
     * Inserts unknown ids and replaces existing rows by primary key. Each write makes
     * observePostable emit again.
     */
    @Upsert
    suspend fun upsertAll(rows: List<AccountEntity>)
}
