/*
 * Top-level Color constants form a raw palette that the rest of the file reads to build two
 * Material 3 colour schemes and two sets of brand status colours, one light and one dark. The
 * theme composable picks a scheme and a semantic set as a matching pair and publishes the set
 * through LocalAccounTekColors. Top-level vals in one Kotlin file initialise in textual order, so
 * the palette has to stay above the schemes and sets that read it.
 */
package com.milavex.erp.core.designsystem.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// ---------------------------------------------------------------------------
// Raw palette, named by hue and lightness. Change a value here and it is the
// only place you should touch.
// ---------------------------------------------------------------------------


// Brand / primary ramp
val Navy900 = Color(0xFF0F2236)
/**
 * Primary in the light scheme; Navy100 serves as its primaryContainer and Navy900 as the content
 * colour on that container.
 */
val Navy800 = Color(0xFF1B3A5C)
val Navy700 = Color(0xFF244B73)
val Navy600 = Color(0xFF2F5C8A)
val Navy100 = Color(0xFFD6E4F4)
val Navy50 = Color(0xFFEEF4FB)


// Status ramps. Each has a "...700" for fills and tints, a "...100" for
// container backgrounds, and a darker "...900" for on-container content.
val Emerald700 = Color(0xFF0E7A4E)
/**
 * Emerald100 and Emerald900 swap roles between the sets: light uses 100 as uploadedContainer with
 * 900 on it, and dark uses 900 as the container with 100 on it. Amber and Blue follow the same
 * swap.
 */
val Emerald100 = Color(0xFFD1FADF)
val Emerald900 = Color(0xFF054F31)
val Amber700 = Color(0xFFB54708)
val Amber100 = Color(0xFFFEF0C7)
val Amber900 = Color(0xFF7A2E0E)


/**
 * Red700 is the light error, failed and destructive colour at once, so changing it moves all
 * three.
 */
val Red700 = Color(0xFFB42318)
val Red100 = Color(0xFFFEE4E2)
/**
 * Red900 is the light onErrorContainer and onFailedContainer, but the dark errorContainer and
 * failedContainer.
 */
val Red900 = Color(0xFF7A271A)


val Blue700 = Color(0xFF175CD3)
val Blue100 = Color(0xFFD1E9FF)
val Blue900 = Color(0xFF194185)


// Neutral surfaces & ink
val Ink900 = Color(0xFF0B1524)
/**
 * Ink700 colours onSurfaceVariant; Ink500 is both the light outline and the light muted semantic
 * colour.
 */
val Ink700 = Color(0xFF445063)
val Ink500 = Color(0xFF738093)
val Ink300 = Color(0xFFC3CBD6)
/**
 * In the light scheme Cloud50 serves as both background and surfaceContainer, and Cloud200 as both
 * surfaceVariant and surfaceContainerHighest.
 */
val Cloud50 = Color(0xFFF7F9FC)
val Cloud100 = Color(0xFFEEF2F7)
val Cloud200 = Color(0xFFE3E8EF)


// Night neutrals (used by the dark scheme)
val Night950 = Color(0xFF08111C)
/**
 * In the dark scheme Night950 fills background and surfaceContainerLowest, and Night900 fills
 * surface and surfaceContainerLow; Night800 to Night600 step up the container levels, and Night600
 * doubles as outlineVariant.
 */
val Night900 = Color(0xFF0D1826)
val Night800 = Color(0xFF152436)
val Night700 = Color(0xFF223043)
val Night600 = Color(0xFF2C3A4C)
val Moon200 = Color(0xFFE6EDF5)
/**
 * Moon400 is both the dark onSurfaceVariant and the dark muted colour; Moon200 carries content on
 * background and surface.
 */
val Moon400 = Color(0xFFA9B6C6)
val Moon500 = Color(0xFF7C8A9C)


// ---------------------------------------------------------------------------
// Light scheme.
// ---------------------------------------------------------------------------
val AccounTekLightScheme = lightColorScheme(
    primary = Navy800,
    onPrimary = Color.White,
    primaryContainer = Navy100,
    onPrimaryContainer = Navy900,
    secondary = Color(0xFF2F6F63),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFD3EDE7),
    onSecondaryContainer = Color(0xFF0B3B33),
    tertiary = Color(0xFF8A5A00),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFFFE7B8),
    onTertiaryContainer = Color(0xFF4A2D00),
    background = Cloud50,
    onBackground = Ink900,
    surface = Color.White,
    onSurface = Ink900,
    surfaceVariant = Cloud200,
    onSurfaceVariant = Ink700,
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = Color(0xFFFBFCFE),
    surfaceContainer = Cloud50,
    surfaceContainerHigh = Cloud100,
    surfaceContainerHighest = Cloud200,
    outline = Ink500,
    outlineVariant = Ink300,
    error = Red700,
    onError = Color.White,
    errorContainer = Red100,
    onErrorContainer = Red900,
)


// ---------------------------------------------------------------------------
// Dark scheme — used when dark mode is requested. Surfaces come from the
// night ramp; status colours are lighter so they read on dark surfaces.
// ---------------------------------------------------------------------------
val AccounTekDarkScheme = darkColorScheme(
    primary = Color(0xFFA9C9EA),
    onPrimary = Color(0xFF10304F),
    primaryContainer = Color(0xFF1E4A73),
    onPrimaryContainer = Color(0xFFD3E4F7),
    secondary = Color(0xFF8FC9BE),
    onSecondary = Color(0xFF0B3B33),
    secondaryContainer = Color(0xFF1E5149),
    onSecondaryContainer = Color(0xFFD3EDE7),
    tertiary = Color(0xFFE8B95C),
    onTertiary = Color(0xFF4A2D00),
    tertiaryContainer = Color(0xFF6B4300),
    onTertiaryContainer = Color(0xFFFFE7B8),
    background = Night950,
    onBackground = Moon200,
    surface = Night900,
    onSurface = Moon200,
    surfaceVariant = Night700,
    onSurfaceVariant = Moon400,
    surfaceContainerLowest = Night950,
    surfaceContainerLow = Night900,
    surfaceContainer = Night800,
    surfaceContainerHigh = Night700,
    surfaceContainerHighest = Night600,
    outline = Moon500,
    outlineVariant = Night600,
    error = Color(0xFFFDA29B),
    onError = Color(0xFF5F130D),
    errorContainer = Red900,
    onErrorContainer = Color(0xFFFFDAD6),
)


// ---------------------------------------------------------------------------
// Brand-only colours exposed as a typed namespace so feature screens can
// reach them without sprinkling hex literals. Each colour keeps the same
// semantic role in either scheme but can shift in lightness.
// ---------------------------------------------------------------------------
data class AccounTekSemanticColors(
    val uploaded: Color,
    val onUploaded: Color,
    val uploadedContainer: Color,
    val onUploadedContainer: Color,
    val pending: Color,
    val onPending: Color,
    val pendingContainer: Color,
    val onPendingContainer: Color,
    val failed: Color,
    val onFailed: Color,
    val failedContainer: Color,
    val onFailedContainer: Color,
    val info: Color,
    val onInfo: Color,
    val infoContainer: Color,
    val onInfoContainer: Color,
    val success: Color,
    val destructive: Color,
    val muted: Color
)


/**
 * success reuses uploaded's Emerald700 and destructive reuses failed's Red700, and the four failed
 * colours match the light scheme's four error colours.
 */
val LightSemanticColors: AccounTekSemanticColors = AccounTekSemanticColors(
    uploaded = Emerald700,
    onUploaded = Color.White,
    uploadedContainer = Emerald100,
    onUploadedContainer = Emerald900,
    pending = Amber700,
    onPending = Color.White,
    pendingContainer = Amber100,
    onPendingContainer = Amber900,
    failed = Red700,
    onFailed = Color.White,
    failedContainer = Red100,
    onFailedContainer = Red900,
    info = Blue700,
    onInfo = Color.White,
    infoContainer = Blue100,
    onInfoContainer = Blue900,
    success = Emerald700,
    destructive = Red700,
    muted = Ink500,
)


/**
 * success and uploaded share one literal, and destructive and failed share the dark scheme's error
 * literal; onFailed equals the dark onError, while each container takes the 900 shade with the 100
 * shade on it.
 */
val DarkSemanticColors: AccounTekSemanticColors = AccounTekSemanticColors(
    uploaded = Color(0xFF6CE9A6),
    onUploaded = Color(0xFF053321),
    uploadedContainer = Emerald900,
    onUploadedContainer = Emerald100,
    pending = Color(0xFFFEC84B),
    onPending = Color(0xFF4A2D00),
    pendingContainer = Amber900,
    onPendingContainer = Amber100,
    failed = Color(0xFFFDA29B),
    onFailed = Color(0xFF5F130D),
    failedContainer = Red900,
    onFailedContainer = Red100,
    info = Color(0xFF84CAFF),
    onInfo = Color(0xFF0B2E5C),
    infoContainer = Blue900,
    onInfoContainer = Blue100,
    success = Color(0xFF6CE9A6),
    destructive = Color(0xFFFDA29B),
    muted = Moon400,
)


/**
 * Static local with LightSemanticColors as its default: a read outside any provider gets the light
 * set even in dark mode, and a change to the provided value recomposes everything under the
 * provider, not only the readers.
 */
val LocalAccounTekColors: androidx.compose.runtime.ProvidableCompositionLocal<AccounTekSemanticColors> =
    staticCompositionLocalOf { LightSemanticColors }
