package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** Credentials for `api/auth/login/`; a null otp is left out of the body. */
@Serializable
data class LoginRequest(
    val username: String,
    val password: String,
    val otp: String? = null,
)
