/*
 * Fetches accounting reports through the API, running each request inside safeApiCall and then
 * mapping the ApiResult payload into domain models. The performance method makes no API call of
 * its own: it reuses incomeStatement and derives its totals from the returned lines. Both aging
 * reports are converted to models first and then filtered.
 */
package com.milavex.erp.core.data.report

import com.milavex.erp.core.data.mapper.toFinancialLine
import com.milavex.erp.core.data.mapper.toModel
import com.milavex.erp.core.model.document.PeriodPerformance
import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.model.report.AgingRow
import com.milavex.erp.core.model.report.BalanceSheet
import com.milavex.erp.core.model.report.CashFlowReport
import com.milavex.erp.core.model.report.FinancialLine
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.map
import com.milavex.erp.core.network.safeApiCall
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReportRepositoryImpl @Inject constructor(private val api: AccounTekApi) : ReportRepository {

    /**
     * A null asOf is passed to the API call unchanged.
     */
    override suspend fun trialBalance(asOf: String?): ApiResult<List<TrialBalanceRow>> =
        safeApiCall { api.trialBalance(asOf) }.map { it.map { r -> r.toModel() } }

    override suspend fun incomeStatement(fromDate: String, toDate: String): ApiResult<List<FinancialLine>> =
        safeApiCall { api.incomeStatement(fromDate, toDate) }.map { it.map { r -> r.toFinancialLine() } }

    // Derived: Revenue = sum of non-negative amounts, Expenses = sum of the
    // absolute values of negative amounts, Net = signed sum of all amounts.
    override suspend fun performance(fromDate: String, toDate: String): ApiResult<PeriodPerformance> =
        incomeStatement(fromDate, toDate).map { lines ->
            var revenue = BigDecimal.ZERO
            var expenses = BigDecimal.ZERO
            var net = BigDecimal.ZERO
            // Worked example: amounts 100.00, -40.00 and 0.00 give revenue 100.00, expenses 40.00
            // and net 60.00; a zero amount goes to the revenue branch but adds nothing.
            for (line in lines) {
                val amt = line.amount.amount
                net = net.add(amt)
                if (amt.signum() >= 0) {
                    revenue = revenue.add(amt)
                } else {
                    expenses = expenses.add(amt.abs())
                }
            }
            // setScale(2) with no rounding mode pads shorter scales (5 becomes 5.00) but throws
            // ArithmeticException if a sum has more than two nonzero decimal places.
            PeriodPerformance(
                revenue = Money(revenue.setScale(2)),
                expenses = Money(expenses.setScale(2)),
                netProfit = Money(net.setScale(2)),
            )
        }

    override suspend fun balanceSheet(asOf: String): ApiResult<BalanceSheet> =
        safeApiCall { api.balanceSheet(asOf) }.map { it.toModel() }

    override suspend fun cashFlow(fromDate: String, toDate: String): ApiResult<CashFlowReport> =
        safeApiCall { api.cashFlow(fromDate, toDate) }.map { it.toModel() }

    // Drop rows whose total is zero.
    override suspend fun receivablesAging(asOf: String): ApiResult<List<AgingRow>> =
        safeApiCall { api.receivablesAging(asOf) }.map { r -> r.map { it.toModel() }.filter { it.total.amount.signum() != 0 } }

    /**
     * Same rule as receivables: signum ignores scale, so 0 and 0.00 are both dropped, while
     * negative totals are kept.
     */
    override suspend fun payablesAging(asOf: String): ApiResult<List<AgingRow>> =
        safeApiCall { api.payablesAging(asOf) }.map { r -> r.map { it.toModel() }.filter { it.total.amount.signum() != 0 } }
}
