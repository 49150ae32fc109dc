/*
 * Draws the headline balance card on the primary colour. The top row holds the label and an
 * optional period label. Below it comes the amount in the large amount style, or an em dash while
 * the amount is null. An optional row follows with a DeltaBadge and a subtitle. Secondary texts
 * share one muted tint taken from the card's content colour.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.model.money.Money

/**
 * The headline balance on a primary-coloured card: [label] and [periodLabel], the full [amount]
 * ("—" while it is null), then a [DeltaBadge] and the [subtitle] when given.
 */
@Composable
fun BalanceHero(
    label: String,
    amount: Money?,
    modifier: Modifier = Modifier,
    periodLabel: String? = null,
    deltaPercent: Double? = null,
    subtitle: String? = null,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // This is read inside the Surface, so the current content colour is onPrimary.
            // Secondary text gets it at 75% alpha.
            val muted = LocalContentColor.current.copy(alpha = 0.75f)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(label, style = MaterialTheme.typography.labelLarge, color = muted)
                // The weighted spacer pushes the period label to the right edge, even when the
                // label is short.
                Spacer(Modifier.weight(1f))
                if (periodLabel != null) {
                    Text(periodLabel, style = MaterialTheme.typography.labelMedium, color = muted)
                }
            }
            // A null amount shows a dash in the same large style, so the card keeps its height
            // while data loads.
            if (amount == null) {
                Text("—", style = AccounTekTextStyles.amountLarge)
            } else {
                AmountText(amount = amount, style = AccounTekTextStyles.amountLarge)
            }
            // The row is added only when it has something to show. An empty row would still add an
            // 8dp gap from the Column's spacedBy.
            if (deltaPercent != null || subtitle != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // DeltaBadge is called without positiveIsGood here, so its default applies.
                    if (deltaPercent != null) DeltaBadge(percent = deltaPercent)
                    if (subtitle != null) {
                        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = muted)
                    }
                }
            }
        }
    }
}
