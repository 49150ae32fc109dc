package com.milavex.erp.core.model.document

/**
 * An in-app notification.
 */
data class NotificationItem(
    val id: Long,
    val title: String,
    val body: String,
    val timestamp: String,
    val isRead: Boolean,
)
