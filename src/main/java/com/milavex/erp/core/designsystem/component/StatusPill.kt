package com.milavex.erp.core.designsystem.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import com.milavex.erp.core.model.document.DocumentStatus

/**
 * A [Pill] naming a [DocumentStatus]: settled states in the uploaded tone, waiting ones in the
 * pending tone, refused or late ones in the failed tone, the rest in neutral surface colours.
 */
@Composable
fun StatusPill(status: DocumentStatus, modifier: Modifier = Modifier) {
    val colors = AccounTekTheme.colors
    val scheme = MaterialTheme.colorScheme
    val (container, content) = when (status) {
        DocumentStatus.APPROVED, DocumentStatus.POSTED, DocumentStatus.CLEARED ->
            colors.uploadedContainer to colors.onUploadedContainer
        DocumentStatus.PENDING -> colors.pendingContainer to colors.onPendingContainer
        DocumentStatus.REJECTED, DocumentStatus.OVERDUE -> colors.failedContainer to colors.onFailedContainer
        DocumentStatus.DRAFT, DocumentStatus.VOID, DocumentStatus.UNKNOWN ->
            scheme.surfaceVariant to scheme.onSurfaceVariant
    }
    // "POSTED" shows as "Posted".
    Pill(
        text = status.name.lowercase().replaceFirstChar { it.uppercase() },
        container = container,
        content = content,
        modifier = modifier,
    )
}
