package com.milavex.erp.feature.auth

/** What the login form shows besides its fields. */
data class LoginUiState(
    val isSigningIn: Boolean = false,
    val error: String? = null,
)
