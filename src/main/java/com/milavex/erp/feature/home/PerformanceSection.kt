/*
 * Stacks a header, the period selector and two side-by-side KPI cards built from HomeUiState;
 * picking a period is only reported through onPeriodChange, and the cards show whatever revenue
 * and netProfit the state currently holds.
 */
package com.milavex.erp.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.milavex.erp.core.designsystem.component.AccounTekPeriod
import com.milavex.erp.core.designsystem.component.KpiCard
import com.milavex.erp.core.designsystem.component.PeriodSelector
import com.milavex.erp.core.designsystem.component.SectionHeader
import com.milavex.erp.core.designsystem.theme.Emerald700
import com.milavex.erp.core.designsystem.theme.Navy700

/** Revenue / net-profit KPI pair with its period selector. */
@Composable
internal fun LazyItemScope.PerformanceSection(
  state: HomeUiState,
  onPeriodChange: (AccounTekPeriod) -> Unit,
) {
  Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    SectionHeader("Performance")
    // The selection comes from state.period, and a new choice goes out through onPeriodChange
    // rather than being stored in this composable.
    PeriodSelector(state.period, onPeriodChange)

    Row(
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // Each card has weight 1f, so the two cards split the width left after the 12 dp gap
      // equally.
      KpiCard(
        label = "Revenue",
        amount = state.revenue,
        icon = Icons.Rounded.TrendingUp,
        accentColor = Emerald700,
        modifier = Modifier.weight(1f),
      )
      // Navy700 sets this card apart from the Emerald700 revenue card beside it.
      KpiCard(
        label = "Net profit",
        amount = state.netProfit,
        icon = Icons.Rounded.AccountBalance,
        accentColor = Navy700,
        modifier = Modifier.weight(1f),
      )
    }
  }
}
