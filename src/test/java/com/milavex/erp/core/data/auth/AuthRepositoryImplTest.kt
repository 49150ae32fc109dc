/*
 * Tests that AuthRepositoryImpl.login leaves no session behind when either of its steps fails.
 * FakeAndroidKeyStore is installed before each SessionStore is built. In the first test the token
 * request fails with HTTP 401. In the second, tokens arrive but the profile call fails, and
 * afterwards both stored tokens must be gone and the state must be SignedOut.
 */
package com.milavex.erp.core.data.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.datastore.SessionStore
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.LoginRequest
import com.milavex.erp.core.network.dto.MeResponse
import com.milavex.erp.core.network.dto.TokenPairDto
import com.milavex.erp.unused
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import stubs.FakeAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryImplTest {
    /**
     * This is a getter, so each use builds a new object from unused.
     */
    private val unusedApi get() = unused<AccounTekApi>()

    private lateinit var store: SessionStore

    @Before
    fun openStore() {
        // The fake keystore must be installed before the SessionStore on the next line is
        // constructed.
        FakeAndroidKeyStore.install()
        store = SessionStore(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun aTokenFailureStoresNothing() = runBlocking {
        val sent = mutableListOf<LoginRequest>()
        val api = object : AccounTekApi by unusedApi {
            override suspend fun login(body: LoginRequest): TokenPairDto {
                sent += body
                throw HttpException(Response.error<TokenPairDto>(401, "{}".toResponseBody()))
            }
        }
        assertTrue(AuthRepositoryImpl(api, store).login("  asha ", " secret ", otp = " ") is ApiResult.Failure)
        // The recorded request shows the username trimmed, the password sent exactly as typed with
        // its spaces, and a blank otp sent as null.
        assertEquals(listOf(LoginRequest("asha", " secret ", null)), sent)
        assertNull(store.accessToken())
        // The 401 wrote nothing, so the store still reports SignedOut.
        assertEquals(SessionState.SignedOut, store.sessionState.value)
    }

    @Test
    fun aProfileFailureClearsTheStoredTokens() = runBlocking {
        val api = object : AccounTekApi by unusedApi {
            override suspend fun login(body: LoginRequest) = TokenPairDto("access-1", "refresh-1")
            override suspend fun me(): MeResponse {
                // The access token is already stored when me runs, which shows login saves tokens
                // before it fetches the profile.
                assertEquals("access-1", store.accessToken())
                throw IOException("connection reset")
            }
        }
        assertTrue(AuthRepositoryImpl(api, store).login("asha", "secret", otp = "123456") is ApiResult.Failure)
        // The profile failure removes the tokens that login had already saved.
        assertNull(store.accessToken())
        assertNull(store.refreshToken())
        assertEquals(SessionState.SignedOut, store.sessionState.value)
    }
}
