package com.milavex.erp.core.model.session

/**
 * Exposes the current tokens and their persistence.
 */
interface TokenProvider {
    /**
     * The token getters are not suspending and may return null, so callers must handle a missing
     * token.
     */
    fun accessToken(): String?
    fun refreshToken(): String?
    suspend fun saveTokens(accessToken: String, refreshToken: String)
    /**
     * Suspending, like saveTokens, so it must be called from a coroutine.
     */
    suspend fun clearSession()
}
