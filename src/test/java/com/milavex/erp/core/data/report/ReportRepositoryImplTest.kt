/*
 * Tests how ReportRepositoryImpl reduces income-statement rows and aging entries returned by an
 * API with fixed lists. Receivables and payables aging both return the same list, so the two paths
 * are checked against identical rows.
 */
package com.milavex.erp.core.data.report

import com.milavex.erp.core.model.document.PeriodPerformance
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.AgingEntryDto
import com.milavex.erp.core.network.dto.IncomeStatementRowDto
import com.milavex.erp.unused
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ReportRepositoryImplTest {
    private val unusedApi = unused<AccounTekApi>()

    /**
     * Both lists default to empty, which the zero case relies on.
     */
    private fun repository(lines: List<IncomeStatementRowDto> = emptyList(), aging: List<AgingEntryDto> = emptyList()) =
        ReportRepositoryImpl(
            object : AccounTekApi by unusedApi {
                override suspend fun incomeStatement(fromDate: String?, toDate: String?) = lines
                override suspend fun receivablesAging(asOf: String?) = aging
                override suspend fun payablesAging(asOf: String?) = aging
            },
        )

    @Test
    fun performanceSplitsRevenueFromExpensesAtTwoDecimals() = runBlocking {
        // Positive amounts count as revenue and negative ones as expenses. Revenue is 100 + 12.25
        // = 112.25, expenses are 30.5 shown as 30.50, and net is 81.75. The zero line adds to
        // neither side.
        val lines = listOf("100", "-30.5", "0", "12.25").map { IncomeStatementRowDto(amount = it) }
        assertEquals(
            ApiResult.Success(PeriodPerformance(Money.of("112.25"), Money.of("30.50"), Money.of("81.75"))),
            repository(lines).performance("2026-06-01", "2026-06-30"),
        )
        // With no rows every figure must be 0.00 at scale two, because Money equality depends on
        // scale.
        val zero = Money.of("0.00")
        assertEquals(ApiResult.Success(PeriodPerformance(zero, zero, zero)), repository().performance("2026-06-01", "2026-06-30"))
    }

    @Test
    fun agingDropsOnlyZeroTotals() = runBlocking {
        // The party name comes from customerName or vendorName, whichever is set. A total of 0.00
        // is dropped, while the negative total of -75 is kept.
        val repository = repository(
            aging = listOf(
                AgingEntryDto(customerName = "Settled Ltd", totalOutstanding = "0.00", current = "0"),
                AgingEntryDto(vendorName = "Owed Traders", totalOutstanding = "500", current = "200"),
                AgingEntryDto(customerName = "Advance Co", totalOutstanding = "-75"),
            ),
        )
        // Both calls read the same list, so each must drop only the zero row and keep the others
        // in their original order.
        for (result in listOf(repository.receivablesAging("2026-06-30"), repository.payablesAging("2026-06-30"))) {
            assertEquals(listOf("Owed Traders", "Advance Co"), (result as ApiResult.Success).data.map { it.party })
        }
    }
}
