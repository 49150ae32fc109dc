package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** The access and refresh tokens returned by login and by refresh. */
@Serializable
data class TokenPairDto(
    val access: String,
    val refresh: String,
)
