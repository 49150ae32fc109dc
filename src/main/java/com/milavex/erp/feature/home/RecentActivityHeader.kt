/*
 * Draws the recent-activity header, whose "View all" action is always shown and opens the vouchers
 * module.
 */
package com.milavex.erp.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.milavex.erp.core.designsystem.component.SectionHeader

@Composable
internal fun LazyItemScope.RecentActivityHeader(
  onOpenModule: (ModuleDestination) -> Unit,
) {
  // Kept across recompositions until onOpenModule changes, so SectionHeader receives a stable
  // lambda.
  val openVouchers = remember(onOpenModule) {
    { onOpenModule(ModuleDestination.Vouchers) }
  }
  SectionHeader(
    title = "Recent activity",
    actionLabel = "View all",
    onAction = openVouchers,
  )
}
