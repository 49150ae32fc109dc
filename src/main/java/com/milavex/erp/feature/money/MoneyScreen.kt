/*
 * Shows the money tab as one of two views, chosen by whether uiState.quickEntry is set: a voucher
 * list with search, filters and pull-to-refresh, or a quick entry form for a new voucher.
 * MoneyRoute collects the view model's uiState and account list and passes values and callbacks
 * down. Nothing here changes state itself: every edit, filter, refresh and submit goes back
 * through MoneyViewModel. The list never filters on its own but draws visibleVouchers as given,
 * and the form draws every field from QuickEntryState.
 */
package com.milavex.erp.feature.money

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milavex.erp.core.designsystem.component.AmountText
import com.milavex.erp.core.designsystem.component.SkeletonBox
import com.milavex.erp.core.designsystem.component.StatusPill
import com.milavex.erp.core.model.account.AccountRef
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.document.displayName

@Composable
fun MoneyRoute(viewModel: MoneyViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the screen is below the started state and
    // picks up the latest value on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Accounts are collected even while the list shows, so the pickers already hold the current
    // list when the form opens.
    val accounts by viewModel.accounts.collectAsStateWithLifecycle()
    // A null entry means no quick entry is open, which selects the list branch below.
    val entry = uiState.quickEntry

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The form takes the list's place while it is open; Post or Cancel brings the list back.
        if (entry != null) {
            QuickEntryForm(
                entry = entry,
                accounts = accounts,
                viewModel = viewModel,
            )
        } else {
            // The list gets plain callbacks, while the form below is handed the view model itself.
            VoucherList(
                state = uiState,
                onNewVoucher = viewModel::openQuickEntry,
                onQueryChange = viewModel::setQuery,
                onFilterChange = viewModel::setFilter,
                onRefresh = viewModel::refresh,
            )
        }
    }
}

/**
 * Emits its header, search field, chips and list straight into the caller's Column rather than one
 * wrapper, so it relies on that Column for vertical stacking.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VoucherList(
    state: MoneyUiState,
    onNewVoucher: () -> Unit,
    onQueryChange: (String) -> Unit,
    onFilterChange: (VoucherFilter) -> Unit,
    onRefresh: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Vouchers",
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.weight(1f),
        )
        // Once uiState carries a quick entry after openQuickEntry, MoneyRoute replaces this whole
        // list with the form.
        Button(onClick = onNewVoucher) {
            Icon(Icons.Rounded.Add, contentDescription = null)
            Text("New voucher")
        }
    }

    // The field shows state.query, so typed text appears only after onQueryChange feeds it back
    // into uiState.
    OutlinedTextField(
        value = state.query,
        onValueChange = onQueryChange,
        label = { Text("Search vouchers") },
        leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
    )

    // Scrolls sideways so the chips stay on one line however many filters exist; horizontalScroll
    // comes before padding, so the padding scrolls with the chips.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per VoucherFilter constant in declaration order; only the chip equal to
        // state.filter is selected.
        VoucherFilter.entries.forEach { filter ->
            FilterChip(
                selected = filter == state.filter,
                onClick = { onFilterChange(filter) },
                label = { Text(filter.label) },
            )
        }
    }

    // Inside the caller's Column, fillMaxSize takes the height left after the header, search field
    // and chips, because those are measured first.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Items are keyed by voucher id, so ids must be unique within visibleVouchers, since
        // LazyColumn rejects duplicate keys.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The error sits above the list, so cached vouchers stay visible after a failed refresh.
            state.error?.let { message ->
                item { Text(message, color = MaterialTheme.colorScheme.error) }
            }
            when {
                // Loading wins over the other cases: four 56 dp placeholders replace the rows even
                // when vouchers are already cached.
                state.isLoading -> items(4) {
                    SkeletonBox(modifier = Modifier.fillMaxWidth().height(56.dp))
                }
                // Reached only when not loading; the same message covers an empty cache and a
                // search or filter that matches nothing.
                state.visibleVouchers.isEmpty() -> item {
                    Text(
                        text = "No vouchers to show.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                else -> items(state.visibleVouchers, key = { it.id }) { voucher ->
                    VoucherRow(voucher)
                }
            }
        }
    }
}

/**
 * One card per voucher, with reference and status on top and date, narration and amount below;
 * weight(1f) on the text sides lets the pill and amount keep their natural width.
 */
@Composable
private fun VoucherRow(voucher: VoucherSummary) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = voucher.reference,
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.weight(1f),
                )
                StatusPill(voucher.status)
            }
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = voucher.date,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // One line with an ellipsis keeps a long narration from making its card
                    // taller.
                    Text(
                        text = voucher.narration,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                AmountText(voucher.amount)
            }
        }
    }
}

/**
 * Every field reads from entry and writes back through a view model setter, so the form keeps no
 * copy of its own and input shows only once the new state arrives.
 */
@Composable
private fun QuickEntryForm(
    entry: QuickEntryState,
    accounts: List<AccountRef>,
    viewModel: MoneyViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = "New voucher", style = MaterialTheme.typography.headlineSmall)

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips come from the keys of QuickEntryTypeCodes, so only types listed there can be
            // chosen.
            QuickEntryTypeCodes.keys.forEach { type ->
                FilterChip(
                    selected = type == entry.type,
                    onClick = { viewModel.setType(type) },
                    label = { Text(type.displayName()) },
                )
            }
        }

        // The date is free text; the placeholder is only a hint, and nothing here checks the
        // format.
        OutlinedTextField(
            value = entry.date,
            onValueChange = viewModel::setDate,
            label = { Text("Date") },
            placeholder = { Text("yyyy-MM-dd") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        AccountPicker(
            label = "Debit account",
            accounts = accounts,
            selectedId = entry.debitAccountId,
            onSelect = viewModel::setDebitAccount,
        )
        AccountPicker(
            label = "Credit account",
            accounts = accounts,
            selectedId = entry.creditAccountId,
            onSelect = viewModel::setCreditAccount,
        )
        // The decimal keyboard limits the keys offered, not the text, so the amount still reaches
        // setAmount as an unchecked string.
        OutlinedTextField(
            value = entry.amount,
            onValueChange = viewModel::setAmount,
            label = { Text("Amount") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = entry.narration,
            onValueChange = viewModel::setNarration,
            label = { Text("Narration") },
            modifier = Modifier.fillMaxWidth(),
        )

        // Shown only while entry carries an error message.
        entry.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        ) {
            // Both buttons are disabled while isSubmitting, so Cancel cannot close the form and
            // Post cannot fire again until that flag clears.
            TextButton(onClick = viewModel::closeQuickEntry, enabled = !entry.isSubmitting) {
                Text("Cancel")
            }
            Button(onClick = viewModel::submitQuickEntry, enabled = !entry.isSubmitting) {
                Text("Post")
            }
        }
    }
}

/** A read-only field showing the chosen account as "code · name", opening a menu of [accounts]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountPicker(
    label: String,
    accounts: List<AccountRef>,
    selectedId: Long?,
    onSelect: (Long) -> Unit,
) {
    // Open state is local to this picker and resets when it leaves composition, for instance when
    // the form closes.
    var expanded by remember { mutableStateOf(false) }
    // A null selectedId, or one not among accounts, finds nothing and leaves the field blank.
    val selected = accounts.firstOrNull { it.id == selectedId }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
    ) {
        // readOnly with an empty onValueChange makes this a display field; the non-editable anchor
        // type makes a tap open the menu instead of a keyboard.
        OutlinedTextField(
            value = selected?.let { "${it.code} · ${it.name}" }.orEmpty(),
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Accounts are listed in the order given; a pick reports only its id and closes the
            // menu, and the field shows it once selectedId comes back with that id.
            accounts.forEach { account ->
                DropdownMenuItem(
                    text = { Text("${account.code} · ${account.name}") },
                    onClick = {
                        onSelect(account.id)
                        expanded = false
                    },
                )
            }
        }
    }
}
