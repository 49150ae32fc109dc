/*
 * Draws a KPI tile and the private sparkline it may contain. The tile stacks a header with an
 * accent-tinted icon and label, then the compact amount or a dash. An optional DeltaBadge follows,
 * then a sparkline that appears only when the trend has at least two points. The sparkline scales
 * the trend to the box: values are normalised against their own min and max, and points are spaced
 * evenly across the width.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.model.money.Money

/**
 * A KPI tile: accent-tinted [icon] and [label], the compact [amount] ("—" while it is null), a
 * [DeltaBadge] when [deltaPercent] is given and a sparkline when [trend] has two points or more.
 */
@Composable
fun KpiCard(
    label: String,
    amount: Money?,
    icon: ImageVector,
    accentColor: Color,
    modifier: Modifier = Modifier,
    deltaPercent: Double? = null,
    positiveIsGood: Boolean = true,
    trend: List<Float> = emptyList(),
) {
    // The surface has a 1dp outline-variant border at 55% alpha to set the tile off from the
    // background.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon box uses the accent at 12% alpha behind the fully tinted icon, so one
                // colour drives both.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(accentColor.copy(alpha = 0.12f), MaterialTheme.shapes.small),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = accentColor)
                }
                Spacer(Modifier.width(8.dp))
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (amount == null) {
                Text("—", style = AccounTekTextStyles.amountSmall)
            } else {
                // compact = true is passed so large values fit the narrow tile; the plain dash
                // above covers the null case.
                AmountText(amount = amount, style = AccounTekTextStyles.amountSmall, compact = true)
            }
            if (deltaPercent != null) {
                // positiveIsGood is passed through, so a rising cost KPI can be shown as bad.
                DeltaBadge(percent = deltaPercent, positiveIsGood = positiveIsGood)
            }
            // At least two points are needed because Sparkline divides the width by size - 1. One
            // point would divide by zero, and an empty list would make min() throw.
            if (trend.size >= 2) {
                Sparkline(trend, accentColor, Modifier.fillMaxWidth().height(28.dp))
            }
        }
    }
}

/** Draws [points] as a line scaled to fill the box, lowest value at the bottom. */
@Composable
private fun Sparkline(points: List<Float>, color: Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // min() and max() throw on an empty list. The size check in KpiCard is what guards them.
        val min = points.min()
        // A flat series gets a range of 1, so it draws along the bottom edge.
        val range = (points.max() - min).takeIf { it > 0f } ?: 1f
        // For example, 5 points across 200px give a step of 50px, placing points at x = 0, 50,
        // 100, 150 and 200, so the line spans the full width.
        val stepX = size.width / (points.size - 1)
        val path = Path()
        // y is flipped because canvas y grows downward. With min 10 and range 20, a value of 30
        // maps to y = 0 (top), 10 to y = height, and 20 to half the height.
        points.forEachIndexed { i, v ->
            val p = Offset(i * stepX, size.height * (1f - (v - min) / range))
            // The first point only moves the pen. A lineTo here would draw a stray segment from
            // the canvas origin.
            if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
        }
        // The Stroke style draws an outline 2dp wide, converted to pixels. Without it, drawPath
        // would fill the area the path encloses.
        drawPath(path, color, style = Stroke(width = 2.dp.toPx()))
    }
}
