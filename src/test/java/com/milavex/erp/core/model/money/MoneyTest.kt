/*
 * Checks Money's currency guard and scale rules.
 */
package com.milavex.erp.core.model.money

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MoneyTest {
    @Test
    fun arithmeticAndComparisonRefuseMixedCurrencies() {
        val taka = Money.of(1)
        val dollar = Money(BigDecimal.ONE, Currency.USD)
        // Adding, subtracting or comparing across currencies throws IllegalArgumentException.
        // Within one currency, 1 - 2.5 gives -1.5.
        assertThrows(IllegalArgumentException::class.java) { taka + dollar }
        assertThrows(IllegalArgumentException::class.java) { taka - dollar }
        assertThrows(IllegalArgumentException::class.java) { taka.compareTo(dollar) }
        assertEquals(Money(BigDecimal("-1.5"), Currency.USD), dollar - Money(BigDecimal("2.5"), Currency.USD))
    }

    @Test
    fun scaleIsCappedAtEightAndIgnoredOnlyByCompare() {
        // Eight decimal places is the limit. A sum at eight places is valid, but nine places
        // throw, even through copy, so the check runs on every construction.
        assertEquals(Money.of("0.12345678"), Money.of("0.12345677") + Money.of("0.00000001"))
        assertThrows(IllegalArgumentException::class.java) { Money.of("0.123456789") }
        assertThrows(IllegalArgumentException::class.java) { Money.ZERO.copy(amount = BigDecimal("1E-9")) }
        // compareTo ignores scale but equals does not, so 1.0 and 1.00 compare as equal yet are
        // not equal.
        assertEquals(0, Money.of("1.0").compareTo(Money.of("1.00")))
        assertNotEquals(Money.of("1.0"), Money.of("1.00"))
        assertEquals(Money.of("2.5"), Money.of("-2.5").absolute())
    }
}
