package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** Asks for a one-time web launch URL for the path [next]. */
@Serializable
data class SsoLaunchRequest(
    val next: String,
)
