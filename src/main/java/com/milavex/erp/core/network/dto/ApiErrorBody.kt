/*
 * Holds the inner error object; the JSON key status_code maps to statusCode, and absent fields
 * default to zero, empty message and null details.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ApiErrorBody(
    @SerialName("status_code") val statusCode: Int = 0,
    val message: String = "",
    val details: JsonElement? = null,
)
