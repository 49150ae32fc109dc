/*
 * Draws an amount as a pill tagged Dr or Cr, without the currency symbol. Debits use the info
 * colours and credits the uploaded colours. A total overrides both with the primary-container
 * colours and a bold amount, while keeping its Dr or Cr tag.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import com.milavex.erp.core.model.money.Money

/**
 * An [amount] tagged "Dr" (info tone) or "Cr" (uploaded tone). A total is drawn on the primary
 * container with the amount in bold.
 */
@Composable
fun DrCrChip(
    isDebit: Boolean,
    amount: Money,
    modifier: Modifier = Modifier,
    isTotal: Boolean = false,
) {
    val colors = AccounTekTheme.colors
    // isTotal is checked first, so it wins over the debit or credit colour. For example, isTotal =
    // true with isDebit = false gives primary-container colours, but the label still reads "Cr".
    val (container, content) = when {
        isTotal -> MaterialTheme.colorScheme.primaryContainer to MaterialTheme.colorScheme.onPrimaryContainer
        isDebit -> colors.infoContainer to colors.onInfoContainer
        else -> colors.uploadedContainer to colors.onUploadedContainer
    }
    // CircleShape on a short, wide chip gives fully rounded ends. contentColor passes the chosen
    // text colour to both children.
    Surface(modifier = modifier, shape = CircleShape, color = container, contentColor = content) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The tag depends only on isDebit, never on isTotal.
            Text(
                text = if (isDebit) "Dr" else "Cr",
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold,
            )
            // The symbol is dropped because the Dr/Cr tag already marks the chip as money and
            // saves width.
            AmountText(
                amount = amount,
                style = if (isTotal) {
                    // Only totals get the bold copy of amountSmall. Other chips use the shared
                    // style unchanged.
                    AccounTekTextStyles.amountSmall.copy(fontWeight = FontWeight.Bold)
                } else {
                    AccounTekTextStyles.amountSmall
                },
                showSymbol = false,
            )
        }
    }
}
