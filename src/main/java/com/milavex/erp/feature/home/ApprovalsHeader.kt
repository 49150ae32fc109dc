/*
 * Draws the approvals section header: three pending items give "Needs your approval (3)" plus a
 * "View all" action, and an empty list drops both.
 */
package com.milavex.erp.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.milavex.erp.core.designsystem.component.SectionHeader

@Composable
internal fun LazyItemScope.ApprovalsHeader(
  state: HomeUiState,
  onOpenModule: (ModuleDestination) -> Unit,
) {
  // Remembered per onOpenModule so recompositions reuse one lambda instead of handing
  // SectionHeader a new one each time.
  val openApprovals = remember(onOpenModule) {
    { onOpenModule(ModuleDestination.Approvals) }
  }
  SectionHeader(
    title = if (state.pendingApprovals.isEmpty()) "Needs your approval" else "Needs your approval (${state.pendingApprovals.size})",
    actionLabel = if (state.pendingApprovals.isNotEmpty()) "View all" else null,
    onAction = if (state.pendingApprovals.isNotEmpty()) openApprovals else null,
  )
}
