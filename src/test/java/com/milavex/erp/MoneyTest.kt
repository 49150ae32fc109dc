package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * This draft's narration drops out both when a search excludes it and when only posted
     * vouchers show, so its absence marks that a filter took effect.
     */
    private val draft = "Accrued utilities (draft)"

    private fun openVouchers() {
        compose.waitForShell()
        // Index 1 is the second tab in bar order.
        compose.onAllNodes(isTab)[1].performClick()
        compose.waitForText(draft)
    }

    /**
     * Opens the picker for field, waits for the account option to load, then taps it.
     */
    private fun pick(field: String, account: String) {
        compose.onNodeWithText(field).performClick()
        compose.waitForText(account)
        compose.onNodeWithText(account).performClick()
    }

    @Test
    fun listsTheServersVouchersWithSearchAndThePostedFilter() {
        openVouchers()

        compose.onNodeWithText("Search vouchers").performTextInput("Blue Harbor")
        // Waiting for the draft to vanish confirms that the search applied before the result is
        // counted; exactly one receipt should match.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(draft).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Receipt from Blue Harbor Retail").assertCountEquals(1)

        compose.onNodeWithText("Search vouchers").performTextClearance()
        compose.waitForText(draft)
        // Matching only a clickable "Posted" picks the filter control, not status text on a row.
        compose.onNode(hasText("Posted") and hasClickAction()).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(draft).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Goods sold to Blue Harbor Retail")
    }

    @Test
    fun journalPostedThroughTheFormIsListedAndOnTheServer() {
        openVouchers()
        compose.onNodeWithText("New voucher").performClick()
        pick("Debit account", "1300 · Prepaid Expenses")
        pick("Credit account", "1010 · Main Bank Account")
        compose.onNodeWithText("Amount").performTextInput("1250.75")
        compose.onNodeWithText("Narration").performTextInput("Prepaid insurance")
        compose.onNodeWithText("Post").performClick()

        // The narration field shows the text too, so wait for the form to close first.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Narration").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Prepaid insurance")
        // The test expects the server to number the new journal JV-0007.
        assertEquals("POSTED", server.server.voucherStatus("JV-0007"))
    }

    @Test
    fun formRefusesAnEmptyAmountOrMissingAccountsAndSendsNothing() {
        openVouchers()
        compose.onNodeWithText("New voucher").performClick()
        // With neither amount nor accounts, only the amount message is expected, so the amount is
        // checked first.
        compose.onNodeWithText("Post").performClick()
        compose.waitForText("Enter an amount greater than zero.")

        compose.onNodeWithText("Amount").performTextInput("50")
        compose.onNodeWithText("Post").performClick()
        compose.waitForText("Choose a debit and a credit account.")
        // Null means the server never created JV-0007, so neither refused Post sent a voucher.
        assertNull(server.server.voucherStatus("JV-0007"))
    }
}
