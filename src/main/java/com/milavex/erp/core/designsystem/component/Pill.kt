/*
 * Draws a one-line label inside a fully rounded surface; the caller picks both colours, and the
 * surface passes the content colour down so the text takes it without setting a colour of its own.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A short label on a rounded [container] fill, written in [content]. */
@Composable
fun Pill(
    text: String,
    container: Color,
    content: Color,
    modifier: Modifier = Modifier,
) {
    // CircleShape rounds the short sides completely, so the ends stay semicircles whatever the
    // label's width.
    Surface(modifier = modifier, shape = CircleShape, color = container, contentColor = content) {
        // maxLines = 1 keeps the pill one row tall, so longer text is clipped rather than wrapped.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1,
        )
    }
}
