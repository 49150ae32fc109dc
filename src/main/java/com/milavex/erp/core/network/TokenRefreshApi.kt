package com.milavex.erp.core.network

import com.milavex.erp.core.network.dto.RefreshRequest
import com.milavex.erp.core.network.dto.TokenPairDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The refresh call alone, built on its own client so it never passes through
 * [TokenAuthenticator].
 */
interface TokenRefreshApi {
    @POST("api/auth/refresh/")
    suspend fun refresh(@Body body: RefreshRequest): TokenPairDto
}
