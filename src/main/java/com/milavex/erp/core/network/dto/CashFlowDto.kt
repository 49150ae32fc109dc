package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cash flow over a date range, with one row per bank or cash account. */
@Serializable
data class CashFlowDto(
    @SerialName("from_date") val fromDate: String = "",
    @SerialName("to_date") val toDate: String = "",
    @SerialName("opening_cash") @Serializable(with = FlexibleStringSerializer::class) val openingCash: String = "0",
    @SerialName("closing_cash") @Serializable(with = FlexibleStringSerializer::class) val closingCash: String = "0",
    @SerialName("net_cash_movement") @Serializable(with = FlexibleStringSerializer::class) val netCashMovement: String = "0",
    @SerialName("bank_accounts") val bankAccounts: List<CashFlowAccountDto> = emptyList(),
)
