/*
 * Checks sign-in from an empty session: the right password reaches the five-tab shell, and a wrong
 * one keeps the login screen up with the server's message.
 */
package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * No signedInAs, so the app opens on the login screen.
     */
    private val server = StandInServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun signsInAndReachesHome() {
        compose.signIn("asha", StandInServerRule.PASSWORD)
        compose.waitForText("Asha", substring = true)
        compose.waitForShell()
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        compose.signIn("asha", "wrong")
        compose.waitForText("Invalid username or password.")
        // No tabs at all means the shell never appeared.
        compose.onAllNodes(isTab).assertCountEquals(0)
    }
}
