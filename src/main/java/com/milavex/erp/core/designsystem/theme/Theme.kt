/*
 * Wraps content in MaterialTheme with this package's scheme, typography and shapes, and provides
 * the matching semantic colour set that AccounTekTheme.colors reads back.
 */
package com.milavex.erp.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

@Composable
fun AccounTekTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both picks key off the same flag, so the Material scheme and the brand set always come from
    // the same mode; the flag defaults to the system setting.
    val colorScheme = if (darkTheme) AccounTekDarkScheme else AccounTekLightScheme
    val semantic = if (darkTheme) DarkSemanticColors else LightSemanticColors

    CompositionLocalProvider(LocalAccounTekColors provides semantic) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = AccounTekTypography,
            shapes = AccounTekShapes,
            content = content,
        )
    }
}

/** Reads the brand colours that [AccounTekTheme] provides, e.g. `AccounTekTheme.colors.success`. */
object AccounTekTheme {
    /**
     * Outside AccounTekTheme this returns the light default of LocalAccounTekColors.
     */
    val colors: AccounTekSemanticColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAccounTekColors.current
}
