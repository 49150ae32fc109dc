package com.milavex.erp.core.designsystem.component

/** Date-range periods with their display labels. */
enum class AccounTekPeriod(val label: String) {
    /**
     * Each label is shown to the user as-is. FISCAL_YEAR is shown as the short form "FY".
     */
    TODAY("Today"), WEEK("7 days"), MONTH("Month"), FISCAL_YEAR("FY"),
}
