/*
 * Shows every AccounTekPeriod as a row of filter chips. The chip matching the given period is
 * marked selected, and a tap reports the chip's period to the caller.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One chip per [AccounTekPeriod]; tapping a chip reports its period through [onSelect]. */
@Composable
fun PeriodSelector(
    selected: AccounTekPeriod,
    onSelect: (AccounTekPeriod) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips follow the enum's declared order. A tap does not change the selection by itself;
        // the caller must pass the new period back as selected.
        AccounTekPeriod.entries.forEach { period ->
            FilterChip(
                selected = period == selected,
                onClick = { onSelect(period) },
                label = { Text(period.label) },
            )
        }
    }
}
