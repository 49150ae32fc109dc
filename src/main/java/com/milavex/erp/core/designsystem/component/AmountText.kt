package com.milavex.erp.core.designsystem.component

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.model.money.MoneyFormatter

/**
 * Renders a [Money] amount formatted by [MoneyFormatter]:
 *  - full or compact form, optionally with the currency symbol,
 *  - Bengali digits only when [bengaliDigits] is set,
 *  - the local content color when no [color] is given,
 *  - ellipsis instead of wrapping mid-figure.
 */
@Composable
fun AmountText(
    amount: Money,
    modifier: Modifier = Modifier,
    style: TextStyle = AccounTekTextStyles.amountLarge,
    color: Color = Color.Unspecified,
    showSymbol: Boolean = true,
    compact: Boolean = false,
    bengaliDigits: Boolean = false,
    maxLines: Int = 1,
) {
    // Unspecified means the caller gave no color, so the text falls back to the ambient content
    // color and matches its container.
    val resolvedColor = if (color == Color.Unspecified) {
        LocalContentColor.current
    } else {
        color
    }
    // The compact form takes no showSymbol flag, so showSymbol has no effect when compact is set.
    val text = if (compact) {
        MoneyFormatter.formatCompact(amount, bengaliDigits)
    } else {
        MoneyFormatter.format(amount, showSymbol, bengaliDigits)
    }
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = resolvedColor,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
