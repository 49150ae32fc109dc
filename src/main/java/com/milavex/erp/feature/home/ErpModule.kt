package com.milavex.erp.feature.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A module entry on the home screen. */
data class ErpModule(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val accent: Color,
    val destination: ModuleDestination,
) {
    /** True when the module opens a web destination. */
    val isWeb: Boolean get() = destination is ModuleDestination.Web
}
