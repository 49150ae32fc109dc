/*
 * Models the equity section of a balance sheet as its account lines plus retained earnings and a
 * total.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts are kept as strings and fall back to "0" when the key is absent.
 */
@Serializable
data class BalanceSheetEquityDto(
    val accounts: List<BalanceSheetLineDto> = emptyList(),
    @SerialName("retained_earnings") @Serializable(FlexibleStringSerializer::class) val retainedEarnings: String = "0",
    @Serializable(FlexibleStringSerializer::class) val total: String = "0",
)
