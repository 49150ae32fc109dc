package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A single account line of an income statement. */
@Serializable
data class IncomeStatementRowDto(
    @SerialName("account_code") val accountCode: String = "",
    @SerialName("account_name") val accountName: String = "",
    val amount: String = "0",
)
