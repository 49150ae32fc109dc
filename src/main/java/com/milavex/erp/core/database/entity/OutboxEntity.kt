package com.milavex.erp.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A queued request awaiting delivery. */
@Entity(tableName = "outbox")
data class OutboxEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    /** HTTP verb. */
    val method: String,
    /** API path. */
    val path: String,
    /** Request body. */
    val body: String,
    /** Idempotency key sent with the request. */
    val idempotencyKey: String,
    /** Epoch millis when the action was queued. */
    val createdAt: Long = System.currentTimeMillis(),
    /** Number of delivery attempts so far. */
    val attempts: Int = 0,
    /** Last delivery error, if any. */
    val lastError: String? = null,
)
