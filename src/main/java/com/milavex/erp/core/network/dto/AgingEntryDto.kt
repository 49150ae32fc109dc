/*
 * Decodes one row of an aging report from JSON, with a party name and outstanding amounts split by
 * age, each amount kept as a string read through FlexibleStringSerializer.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults: empty names and "0" amounts.
 */
@Serializable
data class AgingEntryDto(
    @SerialName("customer_name") val customerName: String = "",
    @SerialName("vendor_name") val vendorName: String = "",
    @SerialName("total_outstanding") @Serializable(with = FlexibleStringSerializer::class) val totalOutstanding: String = "0",
    @Serializable(with = FlexibleStringSerializer::class) val current: String = "0",
    @SerialName("days_30") @Serializable(with = FlexibleStringSerializer::class) val days30: String = "0",
    @SerialName("days_60") @Serializable(with = FlexibleStringSerializer::class) val days60: String = "0",
    @SerialName("days_90") @Serializable(with = FlexibleStringSerializer::class) val days90: String = "0",
    @SerialName("over_90") @Serializable(with = FlexibleStringSerializer::class) val over90: String = "0",
) {
    /**
     * Uses customerName unless it is blank, else vendorName; for example, customerName "  " with
     * vendorName "V1" gives "V1".
     */
    val party: String get() = customerName.ifBlank { vendorName }
}
