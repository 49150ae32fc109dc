package com.milavex.erp.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached notification. */
@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val body: String,
    /** Epoch millis. */
    val createdAt: Long,
    val isRead: Boolean = false,
)
