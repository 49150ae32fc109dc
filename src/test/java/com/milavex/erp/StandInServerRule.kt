package com.milavex.erp

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.data.mapper.toSession
import com.milavex.erp.core.datastore.SessionStore
import com.milavex.erp.core.network.dto.MeResponse
import com.milavex.erp.core.network.dto.TokenPairDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import stubs.FakeAndroidKeyStore
import stubs.StubErpServer

/**
 * Starts the stand-in ERP server for one test and points the app at it; with [signedInAs] it
 * also stores that user's session, as a sign-in would have, before the activity starts.
 */
class StandInServerRule(private val signedInAs: String? = null) : ExternalResource() {
    lateinit var server: StubErpServer
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }

    override fun before() {
        FakeAndroidKeyStore.install()
        server = StubErpServer().start()
        System.setProperty("accountek.api.base.url", server.baseUrl)
        signedInAs?.let(::storeSession)
    }

    override fun after() {
        server.stop()
        System.clearProperty("accountek.api.base.url")
    }

    /** Signs [username] in over HTTP, as the app would, and returns the token pair. */
    fun tokens(username: String): TokenPairDto {
        val login = Request.Builder().url(server.baseUrl + "api/auth/login/")
            .post("""{"username":"$username","password":"$PASSWORD"}""".toRequestBody("application/json".toMediaType()))
            .build()
        return json.decodeFromString(TokenPairDto.serializer(), client.newCall(login).execute().body!!.string())
    }

    private fun storeSession(username: String) {
        val tokens = tokens(username)
        val me = Request.Builder().url(server.baseUrl + "api/me/").header("Authorization", "Bearer ${tokens.access}").build()
        val session = json.decodeFromString(MeResponse.serializer(), client.newCall(me).execute().body!!.string()).toSession()
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        runBlocking {
            store.saveTokens(tokens.access, tokens.refresh)
            store.saveProfile(session)
        }
    }

    companion object {
        /** The password of every user in stubs/erp-seed.json. */
        const val PASSWORD = "ledger-2026"
    }
}

/** The shell's bottom-bar tabs. */
val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

/** Waits until [text] shows somewhere on screen. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 15_000) =
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** Waits until the shell shows its five tabs. */
fun AndroidComposeTestRule<*, *>.waitForShell() =
    waitUntil(15_000) { onAllNodes(isTab).fetchSemanticsNodes().size == 5 }

/** Fills in the login screen and taps "Sign in". */
fun AndroidComposeTestRule<*, *>.signIn(username: String, password: String) {
    waitForText("Sign in")
    onNodeWithText("Username").performTextInput(username)
    onNodeWithText("Password").performTextInput(password)
    onNodeWithText("Sign in").performClick()
}

/** A [T] whose every method throws; tests delegate to it and override only what the code calls. */
inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    error("unexpected call ${method.name}")
} as T
