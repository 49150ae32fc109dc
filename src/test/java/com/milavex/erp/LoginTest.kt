package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = StandInServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun signIn(username: String, password: String) {
        compose.waitForText("Sign in")
        compose.onNodeWithText("Username").performTextInput(username)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Sign in").performClick()
    }

    @Test
    fun signsInAndReachesHome() {
        signIn("asha", StandInServerRule.PASSWORD)
        compose.waitForText("Asha", substring = true)
        compose.waitUntil(15_000) { compose.onAllNodes(isTab).fetchSemanticsNodes().size == 5 }
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        signIn("asha", "wrong")
        compose.waitForText("Invalid username or password.")
        compose.onAllNodes(isTab).assertCountEquals(0)
    }
}
