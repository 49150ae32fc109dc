/*
 * Renders an approvals queue and routes each approve or reject choice through a confirmation
 * dialog. ApprovalsRoute collects the view model's UI state and one-shot events, showing each
 * event as a snackbar, and passes view-model callbacks to ApprovalsScreen, which holds no state of
 * its own except the pending decision. Tapping Approve or Reject on a card only records that
 * pending decision. The dialog gathers a comment, and only its confirm button calls onDecision.
 * The state's processingId disables the card buttons and dialog controls for the matching approval
 * while it is being decided.
 */
package com.milavex.erp.feature.approvals

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milavex.erp.core.designsystem.component.AccounTekTopBar
import com.milavex.erp.core.designsystem.component.AmountText
import com.milavex.erp.core.designsystem.component.DocumentBadge
import com.milavex.erp.core.designsystem.component.EmptyState
import com.milavex.erp.core.designsystem.component.Pill
import com.milavex.erp.core.designsystem.component.SkeletonBox
import com.milavex.erp.core.designsystem.component.StatusPill
import com.milavex.erp.core.designsystem.theme.AccounTekTextStyles
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.model.document.displayName
import com.milavex.erp.core.model.document.shortCode
import com.milavex.erp.core.model.money.MoneyFormatter

/**
 * Entry point that wires the Hilt-provided view model to the stateless screen, so ApprovalsScreen
 * can be previewed with plain values and lambdas.
 */
@Composable
fun ApprovalsRoute(viewModel: ApprovalsViewModel = hiltViewModel()) {
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED
    // and resume with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host and its snackbar queue survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so the collector restarts only if the instance changes.
    // showSnackbar suspends until the snackbar goes away, so events appear one at a time in the
    // order they arrive.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            val message = when (event) {
                is ApprovalEvent.Message -> event.text
            }
            snackbarHostState.showSnackbar(message)
        }
    }

    // Method references keep the lambdas stable across recompositions of the route.
    ApprovalsScreen(
        state = uiState,
        snackbarHostState = snackbarHostState,
        onRefresh = viewModel::refresh,
        onFilterChange = viewModel::onFilterChange,
        onDecision = viewModel::decide,
    )
}

/**
 * Stateless apart from pendingDecision; everything shown comes from state, and every user action
 * goes out through the three callbacks.
 */
@Composable
fun ApprovalsScreen(
    state: ApprovalsUiState,
    snackbarHostState: SnackbarHostState,
    onRefresh: () -> Unit,
    onFilterChange: (ApprovalFilter) -> Unit,
    onDecision: (ApprovalItem, Boolean, String) -> Unit,
) {
    // Null means no dialog is shown. It is held with remember rather than rememberSaveable, so an
    // open dialog does not survive activity recreation.
    var pendingDecision by remember { mutableStateOf<PendingDecision?>(null) }

    // A Box lets the SnackbarHost overlay the column rather than take space in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            AccounTekTopBar(
                title = "Approvals",
                subtitle = when {
                    // Loading is checked first. The count is taken from the whole queue rather
                    // than the filtered list, so 5 approvals with 2 visible under the current
                    // filter still read "5 waiting for you".
                    state.isLoading -> "Loading approvals…"
                    state.approvals.isEmpty() -> "All caught up"
                    else -> "${state.approvals.size} waiting for you"
                },
                actions = {
                    IconButton(onClick = onRefresh, enabled = !state.isRefreshing) {
                        Icon(Icons.Outlined.Refresh, contentDescription = "Refresh")
                    }
                },
            )

            // The chips only report a choice; the highlighted chip changes once the new filter
            // comes back in state.filter.
            FilterRow(
                selected = state.filter,
                onSelect = onFilterChange,
            )

            // The pull indicator is driven by state.isRefreshing, so it stays visible until the
            // view model clears that flag, not merely until onRefresh returns.
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
            ) {
                when {
                    // Loading takes priority over errors and data, so neither the error banner nor
                    // stale items appear until isLoading clears.
                    state.isLoading -> ApprovalsSkeleton()
                    else -> ApprovalsList(
                        state = state,
                        onRefresh = onRefresh,
                        onDecide = { approval, approve ->
                            pendingDecision = PendingDecision(approval, approve)
                        },
                    )
                }
            }
        }

        // Declared after the Column so it draws on top, pinned to the bottom center.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
        )
    }

    // onConfirm forwards the decision and clears pendingDecision in the same call, so the dialog
    // closes immediately without waiting for the result. Progress then shows on the card through
    // processingId.
    pendingDecision?.let { decision ->
        DecisionDialog(
            pending = decision,
            isProcessing = state.processingId == decision.approval.id,
            onDismiss = { pendingDecision = null },
            onConfirm = { comment ->
                onDecision(decision.approval, decision.approve, comment)
                pendingDecision = null
            },
        )
    }
}

@Composable
private fun FilterRow(
    selected: ApprovalFilter,
    onSelect: (ApprovalFilter) -> Unit,
) {
    // Horizontal scrolling keeps all chips on one line instead of wrapping when they exceed the
    // screen width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per enum entry, in declaration order; the selected chip is the one equal to the
        // current filter.
        ApprovalFilter.entries.forEach { filter ->
            FilterChip(
                selected = filter == selected,
                onClick = { onSelect(filter) },
                label = { Text(filter.label) },
            )
        }
    }
}

@Composable
private fun ApprovalsList(
    state: ApprovalsUiState,
    onRefresh: () -> Unit,
    onDecide: (ApprovalItem, Boolean) -> Unit,
) {
    // Cards come from the filtered list, while the empty state below still reads the full queue to
    // decide which message to show.
    val approvals = state.visibleApprovals
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The banner is the first list item, so an error appears above any existing cards or the
        // empty state rather than replacing them.
        if (state.error != null) {
            item {
                ApprovalErrorBanner(state, onRefresh)
            }
        }

        if (approvals.isEmpty()) {
            item { ApprovalsEmptyState(state) }
        } else {
            // Keys let cards keep their identity and position as items are removed after a
            // decision. Lazy lists fail on duplicate keys, so ids must be unique within the
            // visible list.
            items(approvals, key = { it.id }) { approval ->
                ApprovalCard(
                    approval = approval,
                    processing = state.processingId == approval.id,
                    onApprove = { onDecide(approval, true) },
                    onReject = { onDecide(approval, false) },
                )
            }
        }
    }
}

/**
 * Shows a fixed three placeholder cards, whatever the eventual count.
 */
@Composable
private fun ApprovalsSkeleton() {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(3) { ApprovalSkeletonCard() }
    }
}

@Composable
private fun ApprovalErrorBanner(state: ApprovalsUiState, onRefresh: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.ErrorOutline, contentDescription = null)
            Spacer(Modifier.width(12.dp))
            // orEmpty satisfies the nullable type; the banner is only composed when error is
            // non-null.
            Text(
                state.error.orEmpty(),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Disabled while a refresh runs, like the refresh button in the top bar.
            TextButton(onClick = onRefresh, enabled = !state.isRefreshing) { Text("Retry") }
        }
    }
}

@Composable
private fun ApprovalsEmptyState(state: ApprovalsUiState) {
    // An empty queue reads as caught up; otherwise the filter alone hides what is waiting.
    if (state.approvals.isEmpty()) {
        EmptyState(
            title = "You're all caught up",
            description = "No approvals are waiting on you.",
            icon = Icons.Rounded.CheckCircle,
        )
    } else {
        // For example, 4 queued approvals with none matching the filter show "Nothing under" the
        // filter label and "4 waiting under other filters."
        EmptyState(
            title = "Nothing under ${state.filter.label}",
            description = "${state.approvals.size} waiting under other filters.",
            icon = Icons.Rounded.FilterList,
        )
    }
}

@Composable
private fun ApprovalSkeletonCard() {
    // Uses the same shape, color and border as ApprovalCard, so replacing skeletons with cards
    // does not change the outline.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)),
    ) {
        // Bars stand in for the card's reference, party, amount and buttons.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SkeletonBox(modifier = Modifier.fillMaxWidth(0.6f).height(16.dp))
            SkeletonBox(modifier = Modifier.fillMaxWidth().height(16.dp))
            SkeletonBox(modifier = Modifier.fillMaxWidth(0.4f).height(24.dp))
            SkeletonBox(modifier = Modifier.fillMaxWidth().height(40.dp))
        }
    }
}

/**
 * Internal rather than private, so code elsewhere in the module can reuse a single card.
 * processing covers both buttons, whichever decision is in flight.
 */
@Composable
internal fun ApprovalCard(
    approval: ApprovalItem,
    processing: Boolean,
    onApprove: () -> Unit,
    onReject: () -> Unit,
) {
    val colors = AccounTekTheme.colors
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Identity row — code badge, document, status
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The badge shows the document type's short code; the same badge, enlarged, heads
                // the decision dialog.
                DocumentBadge(approval.documentType.shortCode())
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        approval.reference,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Reference and subtitle are each cut to one line with an ellipsis, so long
                    // names cannot push the status pill off the row.
                    Text(
                        "${approval.documentType.displayName()} · ${approval.submittedBy}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                StatusPill(approval.status)
            }

            Spacer(Modifier.height(14.dp))

            // Counterparty + submitted
            Text(
                approval.partyName.ifBlank { approval.documentType.displayName() },
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                "Submitted ${approval.submittedOn}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            Spacer(Modifier.height(10.dp))

            AmountText(
                amount = approval.amount,
                style = AccounTekTextStyles.amountLarge,
            )

            // The age pill starts at three days: an item 2 days old shows none, while one 3 days
            // old shows "Waiting 3 days".
            if (approval.ageDays >= 3) {
                Spacer(Modifier.height(10.dp))
                Pill(
                    "Waiting ${approval.ageDays} days",
                    container = colors.pendingContainer,
                    content = colors.onPendingContainer,
                )
            }

            Spacer(Modifier.height(14.dp))

            // Equal weights give the two buttons equal width.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Reject is outlined in the destructive color, so it reads as secondary to
                // Approve.
                OutlinedButton(
                    onClick = onReject,
                    modifier = Modifier.weight(1f),
                    enabled = !processing,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.destructive),
                ) {
                    Text("Reject")
                }
                Button(
                    onClick = onApprove,
                    modifier = Modifier.weight(1f),
                    enabled = !processing,
                ) {
                    // While processing, the Approve label becomes a small spinner and both buttons
                    // are disabled, so a second decision cannot be started for this card.
                    if (processing) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Approve")
                    }
                }
            }
        }
    }
}

/**
 * Confirmation step between a card tap and onDecision. It shows the approval's reference, party
 * and amount, and collects a comment whose label depends on approve or reject.
 */
@Composable
private fun DecisionDialog(
    pending: PendingDecision,
    isProcessing: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Keyed on the approval id, so opening the dialog for a different approval starts with an
    // empty comment. The text survives recreation only while the dialog stays composed.
    var comment by rememberSaveable(pending.approval.id) { mutableStateOf("") }
    val approval = pending.approval

    // Tapping outside or pressing back is ignored while processing, matching the disabled Cancel
    // button.
    AlertDialog(
        onDismissRequest = { if (!isProcessing) onDismiss() },
        icon = { DocumentBadge(approval.documentType.shortCode(), size = 44.dp) },
        title = {
            Text(
                if (pending.approve) {
                    "Approve this ${approval.documentType.displayName()}?"
                } else {
                    "Reject this ${approval.documentType.displayName()}?"
                },
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // A blank party name is shown as "No party" here, whereas the card falls back to
                // the document type.
                Text(
                    "${approval.reference} · ${approval.partyName.ifBlank { "No party" }}",
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    MoneyFormatter.format(approval.amount),
                    style = AccounTekTextStyles.amountLarge,
                )
                // The comment is limited to four visible lines and shown with at least two.
                OutlinedTextField(
                    value = comment,
                    onValueChange = { comment = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(
                            if (pending.approve) "Comment (optional)" else "Reason for rejection",
                        )
                    },
                    maxLines = 4,
                    minLines = 2,
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(comment.trim()) },
                enabled = !isProcessing,
            ) {
                Text(
                    if (pending.approve) "Confirm approval" else "Confirm rejection",
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isProcessing) { Text("Cancel") }
        },
    )
}

/**
 * Preview renders the screen with a default ApprovalsUiState and no-op callbacks inside the app
 * theme.
 */
@Preview
@Composable
private fun ApprovalsPreview() {
    AccounTekTheme {
        ApprovalsScreen(
            state = ApprovalsUiState(),
            snackbarHostState = remember { SnackbarHostState() },
            onRefresh = {},
            onFilterChange = {},
            onDecision = { _, _, _ -> },
        )
    }
}
