/*
 * Draws the brand drawable as an Image sized to a square of the given Dp.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.R

/**
 * The app's brand mark image, drawn at a square [size].
 */
@Composable
fun BrandMark(modifier: Modifier = Modifier, size: Dp = 56.dp) {
    // Size is appended after the caller's modifier, so a size the caller already set constrains
    // this one; the fixed contentDescription gives screen readers the same label every time.
    Image(
        painter = painterResource(R.drawable.logo_brand),
        contentDescription = "Brightfield Books",
        modifier = modifier.size(size),
    )
}
