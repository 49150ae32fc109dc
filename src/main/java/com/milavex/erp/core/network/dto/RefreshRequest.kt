package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** Body of `api/auth/refresh/`. */
@Serializable
data class RefreshRequest(
    val refresh: String,
)
