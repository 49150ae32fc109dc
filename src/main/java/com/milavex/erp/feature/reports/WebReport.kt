package com.milavex.erp.feature.reports

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A report entry with a title, description and icon, identified by its [path].
 */
data class WebReport(
    val title: String,
    val description: String,
    val icon: ImageVector,
    val path: String,
)
