package com.milavex.erp.core.network

import com.milavex.erp.core.model.session.TokenProvider
import com.milavex.erp.core.network.dto.RefreshRequest
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the token pair once and retrying with the new access token. When
 * the refresh fails the session is cleared, which signs the user out.
 */
class TokenAuthenticator @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val refreshApi: Provider<TokenRefreshApi>,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that was already retried gets no second try.
        if (response.priorResponse != null) return null
        val sent = response.request.header("Authorization")?.removePrefix("Bearer ")
        // One refresh at a time; calls that wait here find the new token already stored.
        return synchronized(this) {
            val stored = tokenProvider.accessToken()
            if (stored != null && stored != sent) return response.request.withBearer(stored)
            val pair = tokenProvider.refreshToken()?.let { refresh ->
                runBlocking { runCatching { refreshApi.get().refresh(RefreshRequest(refresh)) }.getOrNull() }
            }
            if (pair == null) {
                runBlocking { tokenProvider.clearSession() }
                return null
            }
            runBlocking { tokenProvider.saveTokens(pair.access, pair.refresh) }
            response.request.withBearer(pair.access)
        }
    }

    private fun Request.withBearer(token: String): Request =
        newBuilder().header("Authorization", "Bearer $token").build()
}
