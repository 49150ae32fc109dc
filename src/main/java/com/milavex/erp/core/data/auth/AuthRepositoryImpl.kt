/*
 * Implements login, profile refresh and logout against the remote API, keeping tokens and the
 * profile in the session store. Login exchanges credentials for a token pair and saves it, then
 * fetches the profile. A failure at either step is returned unchanged, and a failed profile fetch
 * clears the session. Refresh reuses the same profile fetch, and both paths store the mapped
 * profile through persist. Session state is exposed straight from the store.
 */
package com.milavex.erp.core.data.auth

import com.milavex.erp.core.data.mapper.toSession
import com.milavex.erp.core.datastore.SessionStore
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.model.session.UserSession
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.LoginRequest
import com.milavex.erp.core.network.dto.MeResponse
import com.milavex.erp.core.network.safeApiCall
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val api: AccounTekApi,
    private val sessionStore: SessionStore,
) : AuthRepository {

    override val sessionState: StateFlow<SessionState> = sessionStore.sessionState

    override suspend fun login(
        username: String,
        password: String,
        otp: String?,
    ): ApiResult<UserSession> {
        // 1. Exchange credentials for a JWT pair.
        val tokenResult = safeApiCall {
            // The username is trimmed but the password is sent unchanged; a blank OTP such as "  "
            // is sent as null.
            api.login(
                LoginRequest(
                    username = username.trim(),
                    password = password,
                    otp = otp?.ifBlank { null },
                ),
            )
        }
        val tokens = when (tokenResult) {
            is ApiResult.Success -> tokenResult.data
            is ApiResult.Failure -> return tokenResult
        }

        // 2. Persist the tokens.
        sessionStore.saveTokens(tokens.access, tokens.refresh)

        // 3. Fetch the profile.
        val profile = safeApiCall { api.me() }
        return when (profile) {
            is ApiResult.Success -> persist(profile.data)
            is ApiResult.Failure -> {
                // Drop the stored tokens if the profile can't be fetched.
                sessionStore.clearSession()
                // The profile failure is returned only after clearing, so the caller still learns
                // why login failed.
                profile
            }
        }
    }

    override suspend fun refreshProfile(): ApiResult<UserSession> {
        val profile = safeApiCall { api.me() }
        return when (profile) {
            is ApiResult.Success -> persist(profile.data)
            is ApiResult.Failure -> profile
        }
    }

    override suspend fun logout() {
        sessionStore.clearSession()
    }

    /**
     * Maps the response, saves it, and returns the same session object that was handed to the
     * store.
     */
    private suspend fun persist(response: MeResponse): ApiResult<UserSession> {
        val session = response.toSession()
        sessionStore.saveProfile(session)
        return ApiResult.Success(session)
    }
}
