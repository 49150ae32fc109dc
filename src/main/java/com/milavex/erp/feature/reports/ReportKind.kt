/*
 * Lists the six selectable report types, each carrying a display label and a usesPeriod flag.
 */
package com.milavex.erp.feature.reports

/**
 * usesPeriod is true only for the income statement and cash flow; the other four kinds set it
 * false.
 */
enum class ReportKind(val label: String, val usesPeriod: Boolean) {
    TRIAL_BALANCE("Trial balance", usesPeriod = false),
    BALANCE_SHEET("Balance sheet", usesPeriod = false),
    INCOME_STATEMENT("P&L", usesPeriod = true),
    CASH_FLOW("Cash flow", usesPeriod = true),
    RECEIVABLES("Receivables", usesPeriod = false),
    PAYABLES("Payables", usesPeriod = false),
}
