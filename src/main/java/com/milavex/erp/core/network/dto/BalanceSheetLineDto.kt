/*
 * Models one account row of a balance sheet, read from snake_case JSON keys.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to empty text or a "0" balance, so partial rows still decode.
 */
@Serializable
data class BalanceSheetLineDto(
    @SerialName("account_code") val accountCode: String = "",
    @SerialName("account_name") val accountName: String = "",
    @SerialName("account_type") val accountType: String = "",
    @Serializable(FlexibleStringSerializer::class) val balance: String = "0",
)
