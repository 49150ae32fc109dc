package com.milavex.erp.core.model.money

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Pure Kotlin money formatting — no Android dependencies, fully unit-testable.
 *
 * Indian/BDT numbering: the last three digits group as thousands, then groups of two.
 * e.g. 12,34,56,789 (not 123,456,789).
 */
object MoneyFormatter {

    private val BENGALI_DIGITS = charArrayOf('০', '১', '২', '৩', '৪', '৫', '৬', '৭', '৮', '৯')

    /**
     * Full format, 2 decimals: "৳ 12,34,567.00" or "-৳ 100.00".
     *
     * @param bengaliDigits render digits in Bengali script when true.
     */
    fun format(money: Money, showSymbol: Boolean = true, bengaliDigits: Boolean = false): String {
        val negative = money.amount.signum() < 0
        // Rounding the absolute value makes HALF_UP symmetric: -2.345 prints as "-৳ 2.35".
        val scaled = money.amount.abs().setScale(2, RoundingMode.HALF_UP)
        val plain = scaled.toPlainString()               // e.g. "1234567.00"
        val intPart = plain.substringBefore('.')
        val fracPart = plain.substringAfter('.', "00")
        val grouped = groupIndian(intPart) + "." + fracPart

        val rendered = if (bengaliDigits) toBengaliDigits(grouped) else grouped
        val sign = if (negative) "-" else ""
        val symbol = if (showSymbol) "${money.currency.symbol} " else ""
        return "$sign$symbol$rendered"
    }

    /**
     * Compact format for dashboards: "৳ 1.25 L", "৳ 3.4 K", "৳ 2.1 Cr", "৳ 850".
     *  - Cr = 1,00,00,000, L = 1,00,000, K = 1,000 (Indian scale).
     */
    fun formatCompact(money: Money, bengaliDigits: Boolean = false): String {
        val abs = money.amount.abs()
        val negative = money.amount.signum() < 0

        val (value, suffix) = when {
            // Largest threshold first: 1,25,000 gives 1.25 L, 3,400 gives 3.4 K, 850 gives 850.
            abs >= CRORE -> abs.divide(CRORE, 2, RoundingMode.HALF_UP) to "Cr"
            abs >= LAKH -> abs.divide(LAKH, 2, RoundingMode.HALF_UP) to "L"
            abs >= THOUSAND -> abs.divide(THOUSAND, 1, RoundingMode.HALF_UP) to "K"
            else -> abs.setScale(0, RoundingMode.HALF_UP) to ""
        }

        // stripTrailingZeros turns 3.00 into 3 but 10 into 1E+1; toPlainString brings back "10".
        var number = value.stripTrailingZeros().toPlainString()
        if (bengaliDigits) number = toBengaliDigits(number)

        val sign = if (negative) "-" else ""
        val suffixPart = if (suffix.isEmpty()) "" else " $suffix"
        return "$sign${money.currency.symbol} $number$suffixPart"
    }

    /** Convert Western digits to Bengali script digits (only ASCII 0-9). */
    fun toBengaliDigits(value: String): String = buildString {
        // The range check keeps ch - '0' inside the array; commas, dots and signs pass through
        // unchanged.
        for (ch in value) append(if (ch in '0'..'9') BENGALI_DIGITS[ch - '0'] else ch)
    }

    /** Apply Indian grouping: last 3 digits, then groups of 2 leftward. */
    private fun groupIndian(digits: String): String {
        // Expects bare digits with no sign; format passes the integer part of the absolute value.
        if (digits.length <= 3) return digits
        val lastThree = digits.takeLast(3)
        var rest = digits.dropLast(3)
        val groups = ArrayDeque<String>()
        // "1234567": last three "567", rest "1234" splits into "12" and "34", giving "12,34,567".
        while (rest.length > 2) {
            groups.addFirst(rest.takeLast(2))
            rest = rest.dropLast(2)
        }
        if (rest.isNotEmpty()) groups.addFirst(rest)
        return groups.joinToString(",") + "," + lastThree
    }

    private val CRORE = BigDecimal("10000000")
    private val LAKH = BigDecimal("100000")
    private val THOUSAND = BigDecimal("1000")
}
