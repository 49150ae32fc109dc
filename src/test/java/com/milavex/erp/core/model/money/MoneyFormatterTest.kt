/*
 * Checks MoneyFormatter's full and compact output: Indian digit grouping, where the sign and
 * symbol go, the option to leave out the symbol, and Bengali digits.
 */
package com.milavex.erp.core.model.money

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class MoneyFormatterTest {
    @Test
    fun formatGroupsTheIndianWayWithTheSignBeforeTheSymbol() {
        // After the last three digits, groups are pairs, so 1234567.5 becomes 12,34,567.50. The
        // minus sign comes before the symbol, and -2.345 rounds to 2.35.
        assertEquals("৳ 999.00", MoneyFormatter.format(Money.of(999)))
        assertEquals("৳ 1,000.00", MoneyFormatter.format(Money.of(1000)))
        assertEquals("৳ 12,34,567.50", MoneyFormatter.format(Money.of("1234567.5")))
        assertEquals("৳ 12,34,56,789.00", MoneyFormatter.format(Money.of(123456789)))
        assertEquals("-৳ 2.35", MoneyFormatter.format(Money.of("-2.345")))
        assertEquals("-$ 1,00,000.00", MoneyFormatter.format(Money(BigDecimal("-1E+5"), Currency.USD)))
        assertEquals("1,000.00", MoneyFormatter.format(Money.of(1000), showSymbol = false))
        // bengaliDigits replaces each digit but keeps the sign, the symbol and the separators.
        assertEquals("-৳ ১২,৩৪,৫৬৭.০৯", MoneyFormatter.format(Money.of("-1234567.09"), bengaliDigits = true))
    }

    @Test
    fun compactFormUsesTheLargestIndianUnit() {
        // Values below a thousand round to whole units, so 849.5 becomes 850. Larger values use K,
        // L or Cr with trailing zeros dropped: 3400 becomes 3.4 K, 10000 becomes 10 K, and 125000
        // becomes 1.25 L.
        assertEquals("৳ 850", MoneyFormatter.formatCompact(Money.of("849.5")))
        assertEquals("৳ 3.4 K", MoneyFormatter.formatCompact(Money.of(3400)))
        assertEquals("৳ 10 K", MoneyFormatter.formatCompact(Money.of(10000)))
        assertEquals("৳ 1.25 L", MoneyFormatter.formatCompact(Money.of(125000)))
        assertEquals("-৳ 2.1 Cr", MoneyFormatter.formatCompact(Money.of(-21000000)))
        assertEquals("৳ ১.২৫ L", MoneyFormatter.formatCompact(Money.of(125000), bengaliDigits = true))
    }
}
