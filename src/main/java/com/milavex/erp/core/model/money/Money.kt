package com.milavex.erp.core.model.money

import java.math.BigDecimal

/**
 * An immutable monetary amount: a [BigDecimal] plus a [Currency].
 *
 * Why not a plain Double or BigDecimal?
 *  - BigDecimal alone has no currency, so adding BDT to USD would compile fine and
 *    silently produce nonsense. [Money] refuses cross-currency arithmetic.
 *  - Amounts may carry a scale of up to 8 decimal places.
 */
data class Money(
    val amount: BigDecimal,
    val currency: Currency = Currency.BDT,
) : Comparable<Money> {

    init {
        // Checked at every construction, copy included; sums and differences take the larger
        // operand scale, so they stay within 8.
        require(amount.scale() <= 8) { "Scale above 8 is not supported" }
    }

    /** Add [other]; throws if currencies differ. */
    operator fun plus(other: Money): Money {
        require(currency == other.currency) {
            "Cannot add ${other.currency} to $currency"
        }
        return copy(amount = amount.add(other.amount))
    }

    /** Subtract [other]; throws if currencies differ. */
    operator fun minus(other: Money): Money {
        require(currency == other.currency) {
            "Cannot subtract ${other.currency} from $currency"
        }
        return copy(amount = amount.subtract(other.amount))
    }

    operator fun unaryMinus(): Money = copy(amount = amount.negate())

    /**
     * Scale is ignored here, so 1.0 and 1.00 compare equal while equals tells them apart.
     */
    override fun compareTo(other: Money): Int {
        require(currency == other.currency) {
            "Cannot compare ${other.currency} with $currency"
        }
        return amount.compareTo(other.amount)
    }

    /** Absolute value. */
    fun absolute(): Money = if (amount.signum() < 0) -this else this

    companion object {
        val ZERO = Money(BigDecimal.ZERO)

        /**
         * Non-numeric text throws NumberFormatException; more than 8 decimals fails the init
         * check. Both factories give BDT.
         */
        fun of(value: String): Money =
            Money(BigDecimal(value))

        fun of(value: Long): Money =
            Money(BigDecimal.valueOf(value))
    }
}
