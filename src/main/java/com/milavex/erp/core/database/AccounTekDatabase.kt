/*
 * Declares the Room database: six entity tables at schema version 1, with one abstract DAO getter
 * per table that Room implements in generated code. DatabaseModule builds the one instance and
 * hands out the DAOs from it.
 */
package com.milavex.erp.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.milavex.erp.core.database.dao.AccountDao
import com.milavex.erp.core.database.dao.ApprovalDao
import com.milavex.erp.core.database.dao.NotificationDao
import com.milavex.erp.core.database.dao.OutboxDao
import com.milavex.erp.core.database.dao.SyncStateDao
import com.milavex.erp.core.database.dao.TransactionDao
import com.milavex.erp.core.database.entity.AccountEntity
import com.milavex.erp.core.database.entity.ApprovalEntity
import com.milavex.erp.core.database.entity.NotificationEntity
import com.milavex.erp.core.database.entity.OutboxEntity
import com.milavex.erp.core.database.entity.SyncStateEntity
import com.milavex.erp.core.database.entity.TransactionEntity

/** The local cache of server data plus the outbox and sync bookkeeping. */
@Database(
    entities = [
        TransactionEntity::class,
        AccountEntity::class,
        ApprovalEntity::class,
        OutboxEntity::class,
        SyncStateEntity::class,
        NotificationEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Room checks the stored schema against these entities when it opens the database. Changing an
 * entity without raising the version makes the open fail, and exportSchema = false means no schema
 * JSON is written to compare against.
 */
abstract class AccounTekDatabase : RoomDatabase() {
    abstract fun transactionDao(): TransactionDao
    abstract fun accountDao(): AccountDao
    abstract fun approvalDao(): ApprovalDao
    /**
     * The outbox and sync_state tables are reached only through their own DAOs.
     */
    abstract fun outboxDao(): OutboxDao
    abstract fun syncStateDao(): SyncStateDao
    abstract fun notificationDao(): NotificationDao
}
