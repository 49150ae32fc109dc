package com.milavex.erp.core.data.auth

import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.model.session.UserSession
import com.milavex.erp.core.network.ApiResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The auth surface every feature uses.
 */
interface AuthRepository {

    /** Current session state. */
    val sessionState: StateFlow<SessionState>

    /**
     * Log in: obtain a JWT pair for [username]/[password] (+ optional [otp]),
     * then load the profile via `/me/`.
     */
    suspend fun login(
        username: String,
        password: String,
        otp: String? = null,
    ): ApiResult<UserSession>

    /**
     * Re-fetch the profile and persist it.
     */
    suspend fun refreshProfile(): ApiResult<UserSession>

    /** Forget the session. */
    suspend fun logout()
}
