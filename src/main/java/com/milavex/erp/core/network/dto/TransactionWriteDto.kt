/*
 * Serializable request body for writing a transaction, mapping camelCase properties to snake_case
 * JSON keys, with empty narration and reference and an "exclusive" VAT type as defaults.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, omitted optional fields take their defaults; when encoding, kotlinx.serialization
 * skips fields left at their defaults unless the Json instance enables encodeDefaults.
 */
@Serializable
data class TransactionWriteDto(
    @SerialName("transaction_type") val transactionType: String,
    @SerialName("transaction_date") val transactionDate: String,
    @SerialName("line_items") val lineItems: List<LineItemWriteDto>,
    val narration: String = "",
    val reference: String = "",
    /**
     * VAT treatment of the transaction. Defaults to "exclusive".
     */
    @SerialName("vat_type") val vatType: String = "exclusive",
)
