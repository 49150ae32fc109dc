/*
 * Renders a pill-shaped badge for a percentage change. The sign of the value picks the arrow
 * direction, and comparing that sign with positiveIsGood picks success or failure colors. Only the
 * magnitude is printed, so direction shows through the icon alone.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.TrendingDown
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import java.util.Locale

/**
 * Shows the absolute percentage change next to a trending up/down icon,
 * tinted as success or danger depending on whether the change is good.
 */
@Composable
fun DeltaBadge(
    percent: Double,
    modifier: Modifier = Modifier,
    positiveIsGood: Boolean = true,
) {
    // Zero counts as positive, so 0.0 shows an up arrow.
    val positive = percent >= 0
    // For example, percent -3.0 with positiveIsGood false gives false == false, so good is true
    // and success colors are used.
    val good = positive == positiveIsGood
    val colors = AccounTekTheme.colors
    val tone = if (good) colors.success else colors.failed
    val container = if (good) colors.uploadedContainer else colors.failedContainer
    // Locale.US keeps a period as the decimal mark; -12.345 becomes "12.3%", with %% giving the
    // literal percent sign.
    val label = "%.1f%%".format(Locale.US, kotlin.math.abs(percent))
    // Clip comes before background so the color fills only the circle; the padding then sits
    // inside the colored pill.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(container)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow follows the raw sign, not good, and is decorative with no content description.
        Icon(
            imageVector = if (positive) Icons.Rounded.TrendingUp else Icons.Rounded.TrendingDown,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = tone,
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = tone,
        )
    }
}
