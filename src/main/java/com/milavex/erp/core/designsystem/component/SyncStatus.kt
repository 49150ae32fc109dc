/*
 * Lists the four sync states; only Pending carries data, its change count.
 */
package com.milavex.erp.core.designsystem.component

/** Sync state shown by [SyncRibbon]. */
sealed interface SyncStatus {
    data object Synced : SyncStatus
    data object Syncing : SyncStatus
    data object Offline : SyncStatus
    data class Pending(val count: Int) : SyncStatus
}
