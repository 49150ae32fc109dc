/*
 * Immutable snapshot of the signed-in session, pending change count and last sync time.
 */
package com.milavex.erp.feature.more

import com.milavex.erp.core.model.session.UserSession

/**
 * The all-default instance is the initial state before any source flow emits.
 */
data class MoreUiState(
    val session: UserSession? = null,
    val pendingChanges: Int = 0,
    val lastSyncAt: Long? = null,
)
