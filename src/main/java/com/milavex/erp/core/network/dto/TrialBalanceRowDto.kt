package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One account line of the trial balance; missing amounts read as "0". */
@Serializable
data class TrialBalanceRowDto(
    @SerialName("account_code") val accountCode: String = "",
    @SerialName("account_name") val accountName: String = "",
    @SerialName("account_type") val accountType: String = "",
    @Serializable(with = FlexibleStringSerializer::class) val debit: String = "0",
    @Serializable(with = FlexibleStringSerializer::class) val credit: String = "0",
    @Serializable(with = FlexibleStringSerializer::class) val balance: String = "0",
)
