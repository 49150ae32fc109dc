package com.milavex.erp.core.designsystem.theme

import androidx.compose.ui.unit.dp

// ---------------------------------------------------------------------------
// Spacing scale. Use these as a single source of truth for padding and gutters.
// ---------------------------------------------------------------------------

object Spacing {
    val xxs = 2.dp
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val xxl = 32.dp
    val huge = 48.dp

    /**
     * These are role values, not steps of the scale above. sectionGap (28dp) lies between xl and
     * xxl, so neither can replace it.
     */
    val screenGutter = 20.dp
    val cardPadding = 16.dp
    val listItemGap = 12.dp
    val sectionGap = 28.dp
}
