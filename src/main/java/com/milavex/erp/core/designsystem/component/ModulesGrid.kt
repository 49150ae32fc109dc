/*
 * Lays out module tiles in rows of four, using plain Rows inside a Column. Each tile is a
 * clickable column with a tinted icon box, an optional text badge and a one-line label. A click
 * reports the whole ModuleTile back to the caller. The grid keeps no state; the badge text and
 * placeholder flag come from each ModuleTile.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * One entry of [ModulesGrid]. [badge] is shown as given on the tile's corner; a placeholder tile
 * (a module the app does not host itself) is drawn with a fainter fill.
 */
data class ModuleTile(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val accent: Color,
    val badge: String? = null,
    val isPlaceholder: Boolean = false,
)

/**
 * This sets both the chunk size and how many filler spacers a short row needs, so the two always
 * agree.
 */
private const val COLUMNS = 4

/**
 * [modules] in rows of four. Plain rows rather than a lazy grid, so it can sit inside a
 * LazyColumn item; a short last row keeps the tiles at the same width.
 */
@Composable
fun ModulesGrid(
    modules: List<ModuleTile>,
    onModuleClick: (ModuleTile) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // chunked splits the list into rows. For example, 10 modules give rows of 4, 4 and 2, and
        // an empty list draws nothing.
        modules.chunked(COLUMNS).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each tile gets weight 1, so a full row splits its width into four equal parts.
                row.forEach { tile ->
                    ModuleTileItem(tile, onClick = { onModuleClick(tile) }, modifier = Modifier.weight(1f))
                }
                // Filler spacers with the same weight pad a short row. Its 2 tiles then keep a
                // quarter width each instead of stretching to halves.
                repeat(COLUMNS - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun ModuleTileItem(tile: ModuleTile, onClick: () -> Unit, modifier: Modifier) {
    // clip comes before clickable, so the press ripple is bounded by the medium shape rather than
    // a sharp rectangle.
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // When badge is null the lambda draws nothing, so the box shows no empty dot.
        BadgedBox(badge = { if (tile.badge != null) Badge { Text(tile.badge) } }) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        tile.accent.copy(alpha = if (tile.isPlaceholder) 0.06f else 0.14f),
                        MaterialTheme.shapes.medium,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(tile.icon, contentDescription = null, tint = tile.accent)
            }
        }
        // Labels are cut to one line so every tile in a row keeps the same height.
        Text(
            text = tile.label,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
