package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One account row of cash flow detail: opening, inflows, outflows and closing. */
@Serializable
data class CashFlowAccountDto(
    @SerialName("account_code") val accountCode: String = "",
    @SerialName("account_name") val accountName: String = "",
    @Serializable(with = FlexibleStringSerializer::class) val opening: String = "0",
    @Serializable(with = FlexibleStringSerializer::class) val inflows: String = "0",
    @Serializable(with = FlexibleStringSerializer::class) val outflows: String = "0",
    @Serializable(with = FlexibleStringSerializer::class) val closing: String = "0",
)
