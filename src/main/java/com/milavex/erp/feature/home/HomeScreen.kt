/*
 * Renders the Home dashboard of the ERP app. HomeRoute collects HomeUiState from the Hilt-provided
 * HomeViewModel and passes it, with the refresh and period callbacks, to the stateless HomeScreen.
 * HomeScreen picks one of three bodies: a skeleton while the first load has no cash figure, an
 * error card when loading failed with no cash figure, or the full content list. HomeContent stacks
 * a sync ribbon, the KPI and cash cards, the modules grid, performance, up to two approvals and up
 * to five recent vouchers in one LazyColumn. Only the sheet and expand flags are kept locally, and
 * every tap leaves through onOpenModule.
 */
package com.milavex.erp.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.milavex.erp.core.designsystem.component.AccounTekPeriod
import com.milavex.erp.core.designsystem.component.AccounTekTopBar
import com.milavex.erp.core.designsystem.component.AmountText
import com.milavex.erp.core.designsystem.component.DocumentBadge
import com.milavex.erp.core.designsystem.component.EmptyState
import com.milavex.erp.core.designsystem.component.KpiCard
import com.milavex.erp.core.designsystem.component.ModulesGrid
import com.milavex.erp.core.designsystem.component.SectionHeader
import com.milavex.erp.core.designsystem.component.SkeletonBox
import com.milavex.erp.core.designsystem.component.StatusPill
import com.milavex.erp.core.designsystem.component.SyncRibbon
import com.milavex.erp.core.designsystem.component.SyncStatus
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import com.milavex.erp.core.designsystem.theme.Amber700
import com.milavex.erp.core.designsystem.theme.Blue700
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.document.displayName
import com.milavex.erp.core.model.document.shortCode
import com.milavex.erp.core.model.money.Money

import java.time.LocalTime

/**
 * Route composable for Home. Wires the [HomeViewModel] and forwards navigation
 * callbacks.
 */
@Composable
fun HomeRoute(
    onOpenModule: (ModuleDestination) -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle gathers the flow only while the lifecycle is at least STARTED,
    // so a backgrounded Home stops recomposing on state updates.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Method references hand the ViewModel's functions straight to the stateless screen, so
    // HomeScreen stays previewable with plain lambdas.
    HomeScreen(
        state = state,
        onRefresh = viewModel::refresh,
        onPeriodChange = viewModel::onPeriodChange,
        onOpenModule = onOpenModule,
    )
}

/** Stateless Home screen — owns only UI state for the notifications sheet and the modules section. */
@Composable
fun HomeScreen(
    state: HomeUiState,
    onRefresh: () -> Unit,
    onPeriodChange: (AccounTekPeriod) -> Unit,
    onOpenModule: (ModuleDestination) -> Unit,
) {
    // rememberSaveable keeps the sheet open across configuration changes such as rotation;
    // dismissing the sheet sets it back to false.
    var showNotifications by rememberSaveable { mutableStateOf(false) }
    // Also saveable, so an expanded module grid stays expanded after rotation; the flag is flipped
    // by HomeContent's onToggleModules lambda.
    var modulesExpanded by rememberSaveable { mutableStateOf(false) }

    // remember has no keys, so the hour is read once on first composition and the greeting does
    // not change while the screen stays composed. Hour 11 gives morning, 12 through 16 afternoon,
    // 17 onward evening.
    val greeting = remember {
        val hour = LocalTime.now().hour
        when (hour) {
            in 0..11 -> "Good morning"
            in 12..16 -> "Good afternoon"
            else -> "Good evening"
        }
    }
    // Keeps only the first word of the trimmed name: "  Alex Doe " becomes "Alex", giving "Good
    // morning, Alex". A blank name trims to "", fails takeIf, and leaves the bare greeting.
    val title = state.displayName.trim().substringBefore(' ').takeIf { it.isNotBlank() }
        ?.let { "$greeting, $it" }
        ?: greeting
    // A blank entity name falls back to the fixed label so the top bar never shows an empty entity
    // line.
    val entity = state.entityName.ifBlank { "AccounTech ERP" }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        AccounTekTopBar(
            title = title,
            entity = entity,
            onNotifications = { showNotifications = true },
            actions = {
                IconButton(onClick = onRefresh, enabled = !state.isRefreshing) {
                    // The button is disabled while refreshing, and its icon swaps to a spinner for
                    // the same flag, so a second tap cannot start a refresh mid-flight.
                    RefreshButtonIcon(state)
                }
            },
        )

        // The pull gesture and the top-bar button both call the same onRefresh, and the indicator
        // is driven by the same isRefreshing flag.
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Branch order matters: a null cash figure while loading shows the skeleton even if an
            // error is also set. Once cash has loaded, later errors never replace the content, so
            // stale figures stay visible.
            when {
                state.isInitialLoading && state.cash == null -> HomeSkeleton()
                state.error != null && state.cash == null -> HomeErrorState(
                    message = state.error,
                    onRetry = onRefresh,
                )
                else -> HomeContent(
                    state = state,
                    onRefresh = onRefresh,
                    onPeriodChange = onPeriodChange,
                    onOpenModule = onOpenModule,
                    modulesExpanded = modulesExpanded,
                    onToggleModules = { modulesExpanded = !modulesExpanded },
                )
            }
        }
    }

    // The sheet sits outside the Column so it overlays the whole screen rather than taking space
    // in the layout.
    if (showNotifications) {
        ModalBottomSheet(onDismissRequest = { showNotifications = false }) {
            NotificationsSheet()
        }
    }
}

@Composable
private fun HomeContent(
    state: HomeUiState,
    onRefresh: () -> Unit,
    onPeriodChange: (AccounTekPeriod) -> Unit,
    onOpenModule: (ModuleDestination) -> Unit,
    modulesExpanded: Boolean,
    onToggleModules: () -> Unit,
) {
    // Offline wins over refreshing: an offline device that is also refreshing still reports
    // Offline.
    val sync = when {
        !state.isOnline -> SyncStatus.Offline
        state.isRefreshing -> SyncStatus.Syncing
        else -> SyncStatus.Synced
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The ribbon takes a list slot only when not Synced, so a synced screen starts straight
        // with the KPI row.
        if (sync != SyncStatus.Synced) {
            item {
                SyncRibbon(status = sync, onRetry = onRefresh)
            }
        }
        // Every section is its own item so LazyColumn can compose only what is on screen and apply
        // the 16.dp spacing between sections.
        item { HomeKpiSection(state) }
        item { HomeCashSection(state) }
        item {
            HomeModulesSection(
                state = state,
                isExpanded = modulesExpanded,
                onToggle = onToggleModules,
                onOpenModule = onOpenModule,
            )
        }
        item { PerformanceSection(state, onPeriodChange) }
        item {
            ApprovalsHeader(state = state, onOpenModule = onOpenModule)
        }
        // An empty list shows one reassurance card instead of nothing under the approvals header.
        if (state.pendingApprovals.isEmpty()) {
            item { CaughtUpCard() }
        } else {
            // At most two approvals are shown; keys are prefixed so an approval and a voucher with
            // the same id never clash, since LazyColumn rejects duplicate keys. Ids must still be
            // unique within each list. Every row opens the Approvals module, not the single item.
            items(
                items = state.pendingApprovals.take(2),
                key = { approval -> "approval-${approval.id}" },
            ) { approval ->
                ApprovalRow(approval = approval, onClick = { onOpenModule(ModuleDestination.Approvals) })
            }
        }
        item {
            RecentActivityHeader(onOpenModule = onOpenModule)
        }
        // Same pattern as approvals: one empty-state card, otherwise rows.
        if (state.recentVouchers.isEmpty()) {
            item { NoActivityCard() }
        } else {
            // At most five vouchers are listed, each tap opening the Vouchers module.
            items(
                items = state.recentVouchers.take(5),
                key = { voucher -> "voucher-${voucher.id}" },
            ) { voucher ->
                VoucherRow(voucher = voucher, onClick = { onOpenModule(ModuleDestination.Vouchers) })
            }
        }
    }
}

/**
 * Shown when pendingApprovals is empty; uses the theme's uploaded-container colours with a
 * success-tinted check.
 */
@Composable
private fun CaughtUpCard() {
    val colors = AccounTekTheme.colors
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = colors.uploadedContainer,
        contentColor = colors.onUploadedContainer,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative, since the text beside it
            // carries the meaning.
            Icon(Icons.Rounded.CheckCircle, contentDescription = null, tint = colors.success)
            Spacer(Modifier.width(12.dp))
            Column {
                Text("All caught up", style = MaterialTheme.typography.titleSmall)
                Text(
                    "No approvals are waiting on you.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Wraps NoActivityContent in the same bordered surface used by the voucher rows so the empty state
 * lines up with them.
 */
@Composable
private fun NoActivityCard() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        border = androidx.compose.foundation.BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f),
        ),
    ) { NoActivityContent() }
}

/**
 * One pending approval as a tappable card: a type badge, three single-line texts, then amount and
 * status on the right.
 */
@Composable
private fun ApprovalRow(approval: ApprovalItem, onClick: () -> Unit) {
    // clip comes before clickable so the ripple is bounded by the rounded shape instead of the
    // rectangle.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        border = androidx.compose.foundation.BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f),
        ),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DocumentBadge(code = approval.documentType.shortCode())
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column whatever width the badge and amount leave, so long
            // references ellipsize instead of pushing the amount off screen.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = approval.reference,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A blank party name falls back to the document type's display name, so the second
                // line is never empty.
                Text(
                    text = approval.partyName.ifBlank { approval.documentType.displayName() },
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // With ageDays of 3 this reads "3d waiting · " followed by the submitter.
                Text(
                    text = "${approval.ageDays}d waiting · ${approval.submittedBy}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(Modifier.width(10.dp))
            // End alignment right-aligns the amount and status pill against the card edge.
            Column(horizontalAlignment = Alignment.End) {
                AmountText(
                    amount = approval.amount,
                    style = AccounTekTextStyles.amountSmall,
                )
                Spacer(Modifier.height(4.dp))
                StatusPill(status = approval.status)
            }
        }
    }
}

/**
 * Mirrors ApprovalRow for a voucher; the narration falls back to the voucher type's name when
 * blank.
 */
@Composable
private fun VoucherRow(voucher: VoucherSummary, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        border = androidx.compose.foundation.BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f),
        ),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DocumentBadge(code = voucher.type.shortCode())
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = voucher.reference,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = voucher.narration.ifBlank { voucher.type.displayName() },
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The date string is shown as given, with no line limit, unlike the two lines
                // above it.
                Text(
                    text = voucher.date,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Spacer(Modifier.width(10.dp))
            Column(horizontalAlignment = Alignment.End) {
                AmountText(
                    amount = voucher.amount,
                    style = AccounTekTextStyles.amountSmall,
                )
                Spacer(Modifier.height(4.dp))
                StatusPill(status = voucher.status)
            }
        }
    }
}

/**
 * Static content only: nothing is read from HomeUiState, so the sheet always shows its empty
 * state.
 */
@Composable
private fun NotificationsSheet() {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text(
            text = "Notifications",
            modifier = Modifier.padding(horizontal = 20.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        EmptyState(
            title = "No new notifications",
            description = "Approvals and alerts will show up here as they arrive.",
            icon = Icons.Rounded.NotificationsNone,
        )
    }
}

/**
 * Two tall blocks followed by six placeholder rows, standing in for content while the first load
 * has no cash figure.
 */
@Composable
private fun HomeSkeleton() {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { SkeletonBlock(height = 60.dp, shape = MaterialTheme.shapes.extraLarge) }
        item { SkeletonBlock(height = 168.dp, shape = MaterialTheme.shapes.extraLarge) }
        item { SkeletonRow() }
        item { SkeletonRow() }
        item { SkeletonRow() }
        item { SkeletonRow() }
        item { SkeletonRow() }
        item { SkeletonRow() }
    }
}

/**
 * A single item is wrapped in a LazyColumn so the PullToRefreshBox has scrollable content to
 * detect the pull, letting users retry by pulling as well as by tapping Retry.
 */
@Composable
private fun HomeErrorState(message: String, onRetry: () -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item {
            ErrorCard(
                message = message,
                onRetry = onRetry,
            )
        }
    }
}

/**
 * Driven by the same isRefreshing flag that disables the enclosing IconButton.
 */
@Composable
private fun RefreshButtonIcon(state: HomeUiState) {
    if (state.isRefreshing) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
    } else {
        Icon(Icons.Rounded.Refresh, contentDescription = "Refresh")
    }
}

/** Receivables and payables side by side; a null figure is left to KpiCard to show as missing. */
@Composable
private fun HomeKpiSection(state: HomeUiState) {
    // Only the payables card passes positiveIsGood = false; receivables keep KpiCard's default.
    // Equal weights split the row width in half.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        KpiCard(
            label = "Receivables",
            amount = state.receivables,
            icon = Icons.Rounded.ReceiptLong,
            accentColor = Blue700,
            modifier = Modifier.weight(1f),
        )
        KpiCard(
            label = "Payables",
            amount = state.payables,
            positiveIsGood = false,
            icon = Icons.Rounded.Payments,
            accentColor = Amber700,
            modifier = Modifier.weight(1f),
        )
    }
}

/** The cash figure with [cashFooter] under it. Null cash shows as zero, as in the footer. */
@Composable
private fun HomeCashSection(state: HomeUiState) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text("Cash position", style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(6.dp))
            // Money.ZERO stands in for a null cash figure, matching cashFooter, which also treats
            // null as zero.
            AmountText(state.cash ?: Money.ZERO, style = AccounTekTextStyles.amountLarge)
            Spacer(Modifier.height(6.dp))
            Text(cashFooter(state), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The module grid: the first [COLLAPSED_MODULE_COUNT] modules while collapsed, all of them when
 * expanded. The pending-approvals count badges the Approvals tile; zero shows no badge.
 */
@Composable
private fun HomeModulesSection(
    state: HomeUiState,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    onOpenModule: (ModuleDestination) -> Unit,
) {
    // The collapsed view takes the first COLLAPSED_MODULE_COUNT entries of ErpModules; take
    // returns the whole list when it is shorter.
    val modules = if (isExpanded) ErpModules else ErpModules.take(COLLAPSED_MODULE_COUNT)
    // Three pending approvals give "3"; zero gives null, so no badge is drawn.
    val approvalsBadge = state.pendingApprovals.size.takeIf { it > 0 }?.toString()
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(
            title = "Modules",
            actionLabel = if (isExpanded) "Show less" else "Show all",
            onAction = onToggle,
        )
        // The badge reaches only the tile whose destination is Approvals; every other tile gets
        // null.
        ModulesGrid(
            modules = modules.map { module ->
                module.asModuleTile(
                    badge = approvalsBadge.takeIf { module.destination == ModuleDestination.Approvals },
                )
            },
            onModuleClick = { tile ->
                modules.firstOrNull { it.id == tile.id }?.let { onOpenModule(it.destination) }
            },
        )
    }
}

@Composable
private fun NoActivityContent() {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.Rounded.ReceiptLong,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.width(12.dp))
        Column {
            Text("No recent activity", style = MaterialTheme.typography.titleSmall)
            Text(
                "Vouchers you post will show up here.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Thin helper for full-width placeholder blocks of a given height and shape.
 */
@Composable
private fun SkeletonBlock(height: Dp, shape: Shape) {
    SkeletonBox(modifier = Modifier.fillMaxWidth().height(height), shape = shape)
}

/**
 * Imitates a list row: a 40.dp square, then two bars at 60% and 40% width.
 */
@Composable
private fun SkeletonRow() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SkeletonBox(modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            SkeletonBox(modifier = Modifier.fillMaxWidth(0.6f).height(14.dp))
            SkeletonBox(modifier = Modifier.fillMaxWidth(0.4f).height(12.dp))
        }
    }
}

/**
 * The outer padding on the Surface acts as a margin, since HomeErrorState's list has no content
 * padding.
 */
@Composable
private fun ErrorCard(message: String, onRetry: () -> Unit) {
    val colors = AccounTekTheme.colors
    Surface(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        shape = MaterialTheme.shapes.medium,
        color = colors.failedContainer,
        contentColor = colors.onFailedContainer,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.ErrorOutline, contentDescription = null, tint = colors.failed)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text("Couldn't load Home", style = MaterialTheme.typography.titleSmall)
                // The message is shown as given, under a fixed title.
                Text(message, style = MaterialTheme.typography.bodySmall)
            }
            // Retry calls the same onRefresh as the pull gesture and the top-bar button.
            TextButton(onClick = onRetry) { Text("Retry") }
        }
    }
}

/**
 * The petty-cash check must come before the when, because a count of zero would otherwise always
 * read "No balances recorded". With zero accounts and cash of 150 the result is "Petty cash only";
 * zero accounts with null, zero or negative cash give "No balances recorded"; 3 accounts give
 * "Across 3 bank accounts".
 */
private fun cashFooter(state: HomeUiState): String {
    // An entity holding only petty cash has no bank accounts but a non-zero cash balance.
    if (state.bankAccountCount == 0 && (state.cash ?: Money.ZERO).amount.signum() > 0) {
        return "Petty cash only"
    }
    // Singular and plural are split so one account reads "1 bank account".
    return when (state.bankAccountCount) {
        0 -> "No balances recorded"
        1 -> "Across 1 bank account"
        else -> "Across ${state.bankAccountCount} bank accounts"
    }
}

// --- Previews ---

@Preview
@Composable
private fun HomePreview() {
    // Renders HomeScreen inside the app theme with a default-constructed HomeUiState and no-op
    // callbacks, so the layout can be viewed without a ViewModel.
    AccounTekTheme {
        HomeScreen(
            state = HomeUiState(),
            onRefresh = {},
            onPeriodChange = {},
            onOpenModule = {},
        )
    }
}
