package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A balance-sheet section, split into current and non-current lines; [total] is the section total.
 */
@Serializable
data class BalanceSheetSectionDto(
    val current: List<BalanceSheetLineDto> = emptyList(),
    @SerialName("non_current") val nonCurrent: List<BalanceSheetLineDto> = emptyList(),
    @Serializable(with = FlexibleStringSerializer::class) val total: String = "0",
)
