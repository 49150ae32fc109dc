/*
 * Renders a one-line sync status bar. SyncRibbon picks an icon, label, tint and background for the
 * given SyncStatus, packs them into a Quad and unpacks them by position, then lays them out in a
 * full-width Surface. The when has one branch per SyncStatus subtype, so a new subtype needs a new
 * branch here. Retry appears only when a callback is passed, and never while synced.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudDone
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.CloudSync
import androidx.compose.material.icons.rounded.CloudUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.theme.AccounTekTheme

/**
 * Thin status bar: cloud icon + label, with an optional retry action.
 * Cues: Synced ✓ · Syncing… · Offline (cached) · Pending changes.
 */
@Composable
fun SyncRibbon(
    status: SyncStatus,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    val colors = AccounTekTheme.colors
    // Destructuring follows Quad's declaration order: icon, label, tint, container. The Pending
    // label uses count as given, so Pending(1) reads "1 changes waiting to sync".
    val (icon, label, tint, container) = when (status) {
        is SyncStatus.Synced -> Quad(Icons.Rounded.CloudDone, "All changes synced", colors.success, colors.uploadedContainer)
        is SyncStatus.Syncing -> Quad(Icons.Rounded.CloudSync, "Syncing changes…", colors.info, colors.infoContainer)
        is SyncStatus.Offline -> Quad(Icons.Rounded.CloudOff, "Offline — showing cached data", colors.pending, colors.pendingContainer)
        is SyncStatus.Pending -> Quad(Icons.Rounded.CloudUpload, "${status.count} changes waiting to sync", colors.info, colors.infoContainer)
    }
    // contentColor is set to the tint, so the Icon and Text below pick it up without their own
    // color.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = container,
        contentColor = tint,
    ) {
        Row(
            Modifier.padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No content description is given because the label beside the icon already states the
            // status.
            Icon(icon, null, Modifier.size(16.dp))
            Text(label, style = MaterialTheme.typography.labelMedium)
            // The weighted Spacer pushes the Retry button to the right edge of the row.
            Spacer(Modifier.weight(1f))
            // A Synced status hides Retry even when a callback is passed.
            if (onRetry != null && status !is SyncStatus.Synced) {
                TextButton(onClick = onRetry) { Text("Retry") }
            }
        }
    }
}

/** The icon, label, tint and container picked for one status. */
private data class Quad<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
