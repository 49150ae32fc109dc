/*
 * Describes the balance sheet payload that kotlinx.serialization decodes, mapping snake_case keys
 * to properties and grouping figures into nested section and equity objects.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing a key still decodes; a missing total or
 * balance check becomes the string "0".
 */
@Serializable
data class BalanceSheetDto(
    @SerialName("as_of") val asOf: String = "",
    val assets: BalanceSheetSectionDto = BalanceSheetSectionDto(),
    val liabilities: BalanceSheetSectionDto = BalanceSheetSectionDto(),
    val equity: BalanceSheetEquityDto = BalanceSheetEquityDto(),
    @Serializable(with = FlexibleStringSerializer::class)
    @SerialName("total_liabilities_and_equity") val totalLiabilitiesAndEquity: String = "0",
    @Serializable(with = FlexibleStringSerializer::class)
    @SerialName("balance_check") val balanceCheck: String = "0",
)
