/*
 * Draws one document row with two columns. The left column holds a title over a subtitle, each on
 * one line and ellipsized. The right column is end-aligned and shows the full amount, with a meta
 * label and a StatusPill under it. The left column gives up width first, so the amount and status
 * are never squeezed.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.model.document.DocumentStatus
import com.milavex.erp.core.model.money.Money

/** A document row: [title] over [subtitle] on the left; [amount], [meta] and a [StatusPill] on the right. */
@Composable
fun ListItem(
    title: String,
    subtitle: String,
    amount: Money,
    meta: String,
    status: DocumentStatus,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this column take only the width the right column leaves. Long titles
        // ellipsize while the right column keeps its natural width.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The 10dp spacer keeps the ellipsized text from touching the amount.
        Spacer(Modifier.width(10.dp))
        // End alignment lines the amount and the meta/status row up on their right edges, even
        // when the two differ in width.
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The amount is shown in full, not compact, unlike KpiCard.
            AmountText(amount = amount, style = AccounTekTextStyles.amountSmall)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = meta,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The status follows the meta text at a 6dp gap, so it sits at the far right of
                // the row.
                StatusPill(status = status)
            }
        }
    }
}
