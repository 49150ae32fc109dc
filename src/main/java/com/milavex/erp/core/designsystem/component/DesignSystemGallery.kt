/*
 * Renders one scrollable showcase of the design-system components filled with fixed sample data,
 * and two previews wrap it under AccounTekTheme. The previews differ only in the boolean they pass
 * to the theme. The one piece of mutable state is the selected period: the gallery holds it with
 * remember and updates it through PeriodSelector's onSelect, so a tap recomposes the gallery with
 * the new selection. Every other callback is an empty lambda, so action labels and buttons render
 * but do nothing. The outer Column scrolls vertically, and the status-pill row scrolls
 * horizontally on its own.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Approval
import androidx.compose.material.icons.rounded.Assessment
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import com.milavex.erp.core.designsystem.theme.Amber700
import com.milavex.erp.core.designsystem.theme.Blue700
import com.milavex.erp.core.designsystem.theme.Emerald700
import com.milavex.erp.core.designsystem.theme.Navy700
import com.milavex.erp.core.designsystem.theme.Red700
import com.milavex.erp.core.model.document.DocumentStatus
import com.milavex.erp.core.model.money.Money

/**
 * Preview that passes false as the theme flag; the gallery takes no parameters, so both previews
 * render identical content and differ only in theming.
 */
@Preview
@Composable
private fun DesignSystemLightPreview() {
    // The flag is passed by position, and it is the only argument that differs from the other
    // preview.
    AccounTekTheme(false) {
        DesignSystemGallery()
    }
}

/**
 * Counterpart preview with the theme flag set to true.
 */
@Preview
@Composable
private fun DesignSystemDarkPreview() {
    AccounTekTheme(true) {
        DesignSystemGallery()
    }
}

/**
 * Private, so it can only be reached through the two previews in this file; it builds the whole
 * showcase in one Column.
 */
@Composable
private fun DesignSystemGallery() {
    // Starts at MONTH and, through remember, keeps the user's choice across recompositions while
    // the preview stays in composition.
    var period by remember { mutableStateOf(AccounTekPeriod.MONTH) }
    // Fills the whole preview and paints the theme's background colour, so each theme flag shows
    // its own backdrop behind the components.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        // verticalScroll comes before padding, so the 20.dp padding sits inside the scrolling
        // content and scrolls with it; spacedBy(16.dp) puts the same gap between every direct
        // child, including each SectionHeader and the block after it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Brand header
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 48.dp mark, centred vertically against the two-line title column by the Row's
                // CenterVertically alignment.
                BrandMark(size = 48.dp)
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(
                        text = "AccounTek",
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = "Design system · finance-first",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // Balance hero
            BalanceHero(
                label = "Cash position",
                amount = Money.of("1245000"),
                periodLabel = "This month",
                deltaPercent = 12.4,
                subtitle = "Across 4 bank accounts",
            )

            // KPI cards
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both cards use weight(1f), which is available only in RowScope, so they split
                // the row width equally whatever their content; each trend list holds seven
                // points.
                KpiCard(
                    label = "Receivables",
                    amount = Money.of("845000"),
                    deltaPercent = 4.2,
                    icon = Icons.Rounded.ReceiptLong,
                    accentColor = Blue700,
                    trend = listOf(3f, 5f, 4f, 7f, 6f, 8f, 9f),
                    modifier = Modifier.weight(1f),
                )
                // The only card that passes positiveIsGood = false, and it pairs that with a
                // negative delta of -3.1, so the gallery shows this combination beside the default
                // case above.
                KpiCard(
                    label = "Payables",
                    amount = Money.of("312500"),
                    deltaPercent = -3.1,
                    positiveIsGood = false,
                    icon = Icons.Rounded.Payments,
                    accentColor = Amber700,
                    trend = listOf(8f, 7f, 8f, 6f, 5f, 4f, 4.5f),
                    modifier = Modifier.weight(1f),
                )
            }

            // Period selector
            PeriodSelector(
                selected = period,
                onSelect = { period = it },
            )

            // Modules grid
            SectionHeader(title = "Modules", actionLabel = "See all", onAction = {})
            // Eight tiles, each keyed by its first string argument; the first four are regular
            // tiles and the last four set isPlaceholder = true. Only Approvals carries a badge,
            // and the badge is the string "3", not a number.
            ModulesGrid(
                modules = listOf(
                    ModuleTile("vouchers", "Vouchers", Icons.Rounded.ReceiptLong, Navy700),
                    ModuleTile("approvals", "Approvals", Icons.Rounded.Approval, Amber700, badge = "3"),
                    ModuleTile("reports", "Reports", Icons.Rounded.Assessment, Blue700),
                    ModuleTile("settings", "Settings", Icons.Rounded.Settings, Navy700),
                    ModuleTile("invoices", "Invoices", Icons.Rounded.Description, Emerald700, isPlaceholder = true),
                    ModuleTile("customers", "Customers", Icons.Rounded.People, Navy700, isPlaceholder = true),
                    ModuleTile("vat", "VAT & Tax", Icons.Rounded.Percent, Red700, isPlaceholder = true),
                    ModuleTile("payroll", "Payroll", Icons.Rounded.Payments, Emerald700, isPlaceholder = true),
                ),
                onModuleClick = {},
            )

            // Amounts with Dr/Cr
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The same 45000 amount appears as a debit here and as a credit on the next line,
                // so the two chips can be compared directly.
                DrCrChip(isDebit = true, amount = Money.of("45000"))
                DrCrChip(isDebit = false, amount = Money.of("45000"))
                // A larger amount marked isTotal, shown next to the plain debit and credit chips.
                DrCrChip(isDebit = true, amount = Money.of("1250000"), isTotal = true)
            }

            // Sync ribbon and status pills
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // One pill for each listed DocumentStatus; the Row's horizontalScroll keeps all
                // five reachable when they are wider than the screen.
                StatusPill(status = DocumentStatus.DRAFT)
                StatusPill(status = DocumentStatus.PENDING)
                StatusPill(status = DocumentStatus.POSTED)
                StatusPill(status = DocumentStatus.OVERDUE)
                StatusPill(status = DocumentStatus.REJECTED)
            }
            // Shows the three SyncStatus forms: Pending carries a count, while Offline and Synced
            // are used without arguments.
            SyncRibbon(status = SyncStatus.Pending(count = 3), onRetry = {})
            SyncRibbon(status = SyncStatus.Offline, onRetry = {})
            // Passes no onRetry, so it uses that parameter's default.
            SyncRibbon(status = SyncStatus.Synced)

            // List items
            SectionHeader(title = "Recent vouchers", actionLabel = "View all", onAction = {})
            // Groups the list rows on one surface with the theme's medium shape and tonalElevation
            // 0.dp.
            Surface(
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 0.dp,
            ) {
                Column {
                    // The meta values are plain display strings, not parsed dates, so they show
                    // exactly as written.
                    ListItem(
                        title = "Sales – Acme Corp",
                        subtitle = "VCH-1042 · Sales",
                        amount = Money.of("125000"),
                        meta = "23 May",
                        status = DocumentStatus.POSTED,
                    )
                    ListItem(
                        title = "Salary – May payroll",
                        subtitle = "VCH-1043 · Vendor: Staff",
                        amount = Money.of("85000"),
                        meta = "22 May",
                        status = DocumentStatus.PENDING,
                    )
                    ListItem(
                        title = "Bank charges",
                        subtitle = "VCH-1044 · Payments",
                        amount = Money.of("250"),
                        meta = "21 May",
                        status = DocumentStatus.DRAFT,
                    )
                }
            }

            // Empty state
            SectionHeader(title = "Attention")
            // Stands in for the section's content when there is nothing to show, and sits directly
            // under the "Attention" header.
            EmptyState(
                title = "You are all caught up",
                description = "Approvals and reconciliation issues will appear here.",
                icon = Icons.Rounded.AccountBalance,
            )

            // Skeletons
            SkeletonBox(modifier = Modifier.fillMaxWidth().height(16.dp))
            // fillMaxWidth(0.6f) takes 60% of the available width, so this bar is visibly shorter
            // than the full-width one above.
            SkeletonBox(modifier = Modifier.fillMaxWidth(0.6f).height(16.dp))

            // Money rendering demo
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Amounts",
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(12.dp))
                // Money is built from a decimal string, here 12345678.9 with one fractional digit,
                // and rendered with the small amount style.
                AmountText(
                    amount = Money.of("12345678.9"),
                    style = AccounTekTextStyles.amountSmall,
                )
                Spacer(Modifier.width(12.dp))
                // Same amount and style as the previous AmountText, differing only in showSymbol
                // = true, so the two outputs can be compared side by side.
                AmountText(
                    amount = Money.of("12345678.9"),
                    style = AccounTekTextStyles.amountSmall,
                    showSymbol = true,
                )
            }
        }
    }
}
