/*
 * Checks the third tab's reports against the seed: trial balance totals and the Balanced mark,
 * search narrowing the rows, and the balance sheet's total assets.
 */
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
class ReportsTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun trialBalanceBalanceSheetAndSearchShowTheServersFigures() {
        compose.waitForShell()
        compose.onAllNodes(isTab)[2].performClick()

        // Every posted voucher in the seed, debits and credits alike, sums to 3,35,700.
        compose.waitForText("Main Bank Account")
        // Two nodes: the debit total and the credit total, equal and grouped in lakhs.
        compose.onAllNodesWithText("৳ 3,35,700.00").assertCountEquals(2)
        compose.onNodeWithText("Balanced").assertExists()

        compose.onNodeWithText("Search").performTextInput("petty")
        // Main Bank Account disappearing shows that the search applied before Petty Cash is
        // checked.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Main Bank Account").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Petty Cash").assertExists()

        compose.onNodeWithText("Balance sheet").performClick()
        compose.waitForText("Total assets")
        // Total assets for the seed, in the same lakh grouping.
        compose.waitForText("৳ 1,75,200.00")
        compose.onNodeWithText("Main Bank Account").assertExists()
    }
}
