/*
 * Declares suspend calls that fetch financial reports, each wrapped in ApiResult. Point-in-time
 * reports take one asOf date string, and period reports take a fromDate and toDate pair.
 */
package com.milavex.erp.core.data.report

import com.milavex.erp.core.model.document.PeriodPerformance
import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.report.AgingRow
import com.milavex.erp.core.model.report.BalanceSheet
import com.milavex.erp.core.model.report.CashFlowReport
import com.milavex.erp.core.model.report.FinancialLine
import com.milavex.erp.core.network.ApiResult

/**
 * Financial reporting and analytics.
 *
 * The trial balance accepts an optional as-of date.
 */
interface ReportRepository {
    /**
     * This is the only report whose date may be omitted; what a null asOf means is left to the
     * implementation.
     */
    suspend fun trialBalance(asOf: String? = null): ApiResult<List<TrialBalanceRow>>
    suspend fun balanceSheet(asOf: String): ApiResult<BalanceSheet>
    suspend fun incomeStatement(fromDate: String, toDate: String): ApiResult<List<FinancialLine>>
    suspend fun cashFlow(fromDate: String, toDate: String): ApiResult<CashFlowReport>
    /**
     * Receivables aging and payables aging share the AgingRow shape and the same single-date form.
     */
    suspend fun receivablesAging(asOf: String): ApiResult<List<AgingRow>>
    suspend fun payablesAging(asOf: String): ApiResult<List<AgingRow>>
    suspend fun performance(fromDate: String, toDate: String): ApiResult<PeriodPerformance>
}
