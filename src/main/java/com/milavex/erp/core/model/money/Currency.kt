package com.milavex.erp.core.model.money

/** Supported currencies. BDT is the default for [Money]. */
enum class Currency(val symbol: String, val code: String) {
    /**
     * MoneyFormatter prints the symbol, then a space, before each amount.
     */
    BDT("৳", "BDT"),   // Bangladeshi Taka — default
    USD("$", "USD"),
}
