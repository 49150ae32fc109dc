/*
 * Holds one approval record decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties; only id is required, since every other field has a default.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amount is kept as text, so decoding never parses it as a number.
 */
@Serializable
data class ApprovalDto(
    val id: Long,
    @SerialName("document_type") val documentType: String = "",
    @SerialName("document_ref") val documentRef: String = "",
    @SerialName("party_name") val partyName: String = "",
    val amount: String = "0",
    @SerialName("submitted_by") val submittedBy: String = "",
    @SerialName("submitted_on") val submittedOn: String = "",
    @SerialName("age_days") val ageDays: Int = 0,
)
