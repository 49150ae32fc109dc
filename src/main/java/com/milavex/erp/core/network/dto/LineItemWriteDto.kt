package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A journal line as written to the backend. */
@Serializable
data class LineItemWriteDto(
    val account: Long,
    @SerialName("is_debit") val isDebit: Boolean,
    val amount: String,
    val narration: String = "",
)
