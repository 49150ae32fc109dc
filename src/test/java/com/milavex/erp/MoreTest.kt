/*
 * Checks the More tab as asha. The profile it shows is the one the server returned when the rule
 * stored the session. Signing out returns to login and also clears the persisted session, so a
 * fresh SessionStore reads SignedOut.
 */
package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.datastore.SessionStore
import com.milavex.erp.core.model.session.SessionState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun openMore() {
        compose.waitForShell()
        // Index 4 is the fifth and last tab.
        compose.onAllNodes(isTab)[4].performClick()
        compose.waitForText("Profile, sync and web modules")
    }

    @Test
    fun showsTheProfileTheServerGave() {
        openMore()
        compose.waitForText("Asha Menon")
        compose.onNodeWithText("asha").assertExists()
        compose.onNodeWithText("Harbor Crest Trading LLC").assertExists()
    }

    @Test
    fun signOutShowsLoginAndARestartStaysSignedOut() {
        openMore()
        // Scrolls first because Sign out may lie below the visible part of the page.
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        compose.waitForText("Sign in")
        compose.onAllNodes(isTab).assertCountEquals(0)
        // A new SessionStore reads what was persisted rather than the running app's copy, as a
        // restart would.
        val restarted = SessionStore(ApplicationProvider.getApplicationContext())
        assertEquals(SessionState.SignedOut, restarted.sessionState.value)
    }
}
