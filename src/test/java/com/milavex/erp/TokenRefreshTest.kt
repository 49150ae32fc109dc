package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.datastore.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val store get() = SessionStore(ApplicationProvider.getApplicationContext())

    /** Waits for the shell, expires every access token on the server, and opens Reports, which loads the trial balance. */
    private fun expireAndOpenReports() {
        compose.waitForShell()
        server.server.expireAccessTokens()
        compose.onAllNodes(isTab)[2].performClick()
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        val access = store.accessToken()
        val refresh = store.refreshToken()
        expireAndOpenReports()
        // The server's trial balance arrives; the server takes each refresh token once, so a
        // second refresh would have signed the user out.
        compose.waitForText("Balanced")
        assertNotEquals(access, store.accessToken())
        assertNotEquals(refresh, store.refreshToken())
        assertEquals(5, compose.onAllNodes(isTab).fetchSemanticsNodes().size)
    }

    @Test
    fun refusedRefreshSignsOut() {
        runBlocking { store.saveTokens(store.accessToken()!!, "bogus") }
        expireAndOpenReports()
        compose.waitForText("Sign in")
        compose.onAllNodes(isTab).assertCountEquals(0)
        assertNull(store.accessToken())
    }
}
