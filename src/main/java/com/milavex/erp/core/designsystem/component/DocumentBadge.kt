/*
 * Draws a small square tile with a document's short type code, in primary-container colours. The
 * size can be changed, with 40dp as the default.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A square tile showing a document's short [code], e.g. "JV" or "BILL". */
@Composable
fun DocumentBadge(
    code: String,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    // clip comes before background, so the fill takes the rounded small shape. In the reverse
    // order the background would paint a sharp square.
    Box(
        modifier = modifier
            .size(size)
            .clip(MaterialTheme.shapes.small)
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines is 1 with the default clip overflow. A code wider than the tile is cut at the
        // tile's rounded edge rather than wrapping.
        Text(
            text = code,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            maxLines = 1,
        )
    }
}
