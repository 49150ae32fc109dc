package com.milavex.erp.core.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// ---------------------------------------------------------------------------
// Type scale: Material's defaults, plus the amount styles below.
// ---------------------------------------------------------------------------

val AccounTekTypography: Typography = Typography()

/**
 * Styles for money figures. Tabular digits keep columns of amounts aligned; no colour is set, so
 * the figure takes its caller's or the ambient content colour.
 */
object AccounTekTextStyles {
    val amountLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp,
        lineHeight = 34.sp,
        fontFeatureSettings = "tnum",
    )
    val amountSmall = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp,
        lineHeight = 20.sp,
        fontFeatureSettings = "tnum",
    )
}
