package com.milavex.erp.core.model.account

/**
 * A lightweight reference to a chart-of-accounts row.
 */
data class AccountRef(
    val id: Long,
    val code: String,
    val name: String,
    val type: String = "",
) {
    /**
     * Joins code and name with an em dash, e.g. "4000 — Sales"; type is left out.
     */
    val label: String get() = "$code — $name"
}
