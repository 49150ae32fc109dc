/*
 * Builds the network layer's Hilt singletons: one Json configuration, an authenticated OkHttp
 * client, a Retrofit instance and the API, plus a second bare client and Retrofit used only for
 * refreshing tokens. Both Retrofit instances share the same base URL and Json converter. The
 * authenticated client attaches the current access token to every request and passes 401 replies
 * to TokenAuthenticator, which calls TokenRefreshApi through the bare client, so a refresh call
 * cannot start another refresh.
 */
package com.milavex.erp.core.network.di

import com.milavex.erp.core.model.session.TokenProvider
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.BuildConfig
import com.milavex.erp.core.network.TokenAuthenticator
import com.milavex.erp.core.network.TokenRefreshApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The bare client used only for the token refresh call. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RefreshClient

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The API base URL: the system property `accountek.api.base.url` when set, else
     * [BuildConfig.API_BASE_URL].
     */
    private val baseUrl: String
        get() = System.getProperty("accountek.api.base.url") ?: BuildConfig.API_BASE_URL

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Unknown response fields are skipped, so new keys from the server do not break decoding.
        ignoreUnknownKeys = true
        // Null properties are left out when encoding, and a nullable field that is absent decodes
        // as null.
        explicitNulls = false
        // Properties still at their default value are written out anyway, so request bodies carry
        // every field.
        encodeDefaults = true
    }

    /** Adds the stored access token to every call; a 401 goes to [TokenAuthenticator]. */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        tokenProvider: TokenProvider,
        authenticator: TokenAuthenticator,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = tokenProvider.accessToken()
            val request = chain.request()
            // The token is read on each request, so a newly saved token applies from the next
            // call; with no token the request is sent as it is.
            chain.proceed(
                if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build(),
            )
        }
        .authenticator(authenticator)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideAccounTekApi(retrofit: Retrofit): AccounTekApi = retrofit.create(AccounTekApi::class.java)

    /**
     * The qualifier keeps this client, which has no interceptor and no authenticator, apart from
     * the authenticated one.
     */
    @Provides
    @Singleton
    @RefreshClient
    fun provideRefreshClient(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    @Singleton
    fun provideTokenRefreshApi(@RefreshClient client: OkHttpClient, json: Json): TokenRefreshApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(TokenRefreshApi::class.java)
}
