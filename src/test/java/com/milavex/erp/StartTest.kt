/*
 * With a session stored by the rule before launch, the app opens straight into the five-tab shell.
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
class StartTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun storedSessionRestoresIntoTheShell() {
        compose.waitForShell()
        // Zero "Sign in" nodes means the login screen is not on show.
        compose.onAllNodesWithText("Sign in").assertCountEquals(0)
    }
}
