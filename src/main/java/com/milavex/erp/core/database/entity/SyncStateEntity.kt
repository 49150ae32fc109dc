package com.milavex.erp.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A key/value row of sync bookkeeping, e.g. "last_sync_at". */
@Entity(tableName = "sync_state")
data class SyncStateEntity(
    @PrimaryKey val key: String,
    val value: String,
)
