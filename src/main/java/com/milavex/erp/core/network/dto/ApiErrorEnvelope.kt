package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Wire shape of an API error response.
 *
 * The backend ships errors as `{"error": {...}}`.
 */
@Serializable
data class ApiErrorEnvelope(
    val error: ApiErrorBody? = null,
)
