package com.milavex.erp.feature.more

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material.icons.rounded.Sync
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milavex.erp.core.designsystem.component.AccounTekTopBar
import com.milavex.erp.core.designsystem.component.SectionHeader
import com.milavex.erp.feature.home.ErpModules
import com.milavex.erp.feature.home.ModuleDestination
import java.text.DateFormat
import java.util.Date

/** The first few web modules, none of which has a tab of its own. */
private val MoreWebModules = ErpModules.filter { it.isWeb }.take(6)

/**
 * Route composable for More. [onOpenModule] opens a web module by title and path.
 */
@Composable
fun MoreRoute(
    onOpenModule: (String, String) -> Unit,
    viewModel: MoreViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is MoreEvent.Message -> snackbarHostState.showSnackbar(event.text)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            AccounTekTopBar(
                title = "More",
                subtitle = "Profile, sync and web modules",
                actions = {},
            )
            MoreContent(
                state = state,
                onSyncNow = viewModel::syncNow,
                onOpenModule = onOpenModule,
                onSignOut = viewModel::signOut,
            )
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
        )
    }
}

@Composable
private fun MoreContent(
    state: MoreUiState,
    onSyncNow: () -> Unit,
    onOpenModule: (String, String) -> Unit,
    onSignOut: () -> Unit,
) {
    val session = state.session
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        MoreCard {
            Column(modifier = Modifier.padding(16.dp)) {
                // A blank display name falls back to the username so the line is never empty.
                Text(
                    session?.let { it.displayName.ifBlank { it.username } } ?: "Not signed in",
                    style = MaterialTheme.typography.titleMedium,
                )
                if (session != null) {
                    Text(
                        session.username,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        session.entity?.name ?: "No entity",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        MoreCard {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                InfoRow("Pending changes", state.pendingChanges.toString())
                InfoRow(
                    "Last synced",
                    state.lastSyncAt?.let {
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it))
                    } ?: "Never synced",
                )
                FilledTonalButton(onClick = onSyncNow, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.Rounded.Sync, contentDescription = null)
                    Text("Sync now", modifier = Modifier.padding(start = 8.dp))
                }
            }
        }

        SectionHeader(title = "Web modules")
        MoreCard {
            Column {
                MoreWebModules.forEach { module ->
                    ListItem(
                        headlineContent = { Text(module.label) },
                        leadingContent = { Icon(module.icon, contentDescription = null, tint = module.accent) },
                        trailingContent = { Icon(Icons.AutoMirrored.Rounded.OpenInNew, contentDescription = null) },
                        modifier = Modifier.clickable {
                            onOpenModule(module.label, (module.destination as ModuleDestination.Web).path)
                        },
                    )
                }
            }
        }

        OutlinedButton(
            onClick = onSignOut,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
        ) {
            Icon(Icons.AutoMirrored.Rounded.Logout, contentDescription = null)
            Text("Sign out", modifier = Modifier.padding(start = 8.dp))
        }
    }
}

@Composable
private fun MoreCard(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)),
        content = content,
    )
}

@Composable
private fun InfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(value, style = MaterialTheme.typography.titleSmall)
    }
}
