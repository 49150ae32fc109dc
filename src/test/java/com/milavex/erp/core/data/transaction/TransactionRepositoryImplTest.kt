/*
 * Tests that TransactionRepositoryImpl.createVoucher turns one amount and two account ids into a
 * two-line write body. The API records every body it receives, and the test checks the amounts and
 * flags the repository produced.
 */
package com.milavex.erp.core.data.transaction

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.database.AccounTekDatabase
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.LineItemWriteDto
import com.milavex.erp.core.network.dto.TransactionDto
import com.milavex.erp.core.network.dto.TransactionWriteDto
import com.milavex.erp.unused
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionRepositoryImplTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AccounTekDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun createVoucherSendsTwoBalancedLinesRoundedHalfUpToCents() = runBlocking {
        val sent = mutableListOf<TransactionWriteDto>()
        val api = object : AccounTekApi by unused<AccounTekApi>() {
            override suspend fun createTransaction(body: TransactionWriteDto): TransactionDto {
                sent += body
                // Ids grow 1, 2 with each call, so each created voucher gets a distinct id.
                return TransactionDto(id = sent.size.toLong())
            }
        }
        val repository = TransactionRepositoryImpl(api, db.transactionDao())
        // 10.005 rounds half up to 10.01. The line for account 11 carries true and the line for
        // account 22 carries false, both with the same amount, so the voucher balances.
        assertEquals(ApiResult.Success(Unit), repository.createVoucher("JE", "2026-06-30", "Rent", 11, 22, Money.of("10.005")))
        // 1E+3 has a negative scale. The body must still carry plain 1000.00 rather than exponent
        // notation.
        repository.createVoucher("JE", "2026-06-30", "Rent", 11, 22, Money(BigDecimal("1E+3")))

        assertEquals(
            TransactionWriteDto("JE", "2026-06-30", listOf(LineItemWriteDto(11, true, "10.01"), LineItemWriteDto(22, false, "10.01")), "Rent"),
            sent[0],
        )
        assertEquals(listOf("1000.00", "1000.00"), sent[1].lineItems.map { it.amount })
    }
}
