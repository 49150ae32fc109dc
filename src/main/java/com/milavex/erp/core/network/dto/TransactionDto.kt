/*
 * Carries one transaction decoded from snake_case JSON by kotlinx.serialization; every field
 * except id has a default, so missing keys still decode.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amount and date stay raw strings, with the amount defaulting to "0", so no number or date
 * parsing happens here.
 */
@Serializable
data class TransactionDto(
    val id: Long,
    @SerialName("transaction_number") val transactionNumber: String = "",
    @SerialName("voucher_number") val voucherNumber: String = "",
    @SerialName("transaction_type") val transactionType: String = "",
    @SerialName("transaction_date") val transactionDate: String = "",
    val narration: String = "",
    @SerialName("total_amount") val totalAmount: String = "0",
    val status: String = "",
)
