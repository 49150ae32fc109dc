package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric lays a dialog holding a text field out again and again on screens wider than 320dp
// (robolectric/robolectric#8460), so this test runs on a 320dp-wide phone.
@Config(qualifiers = "w320dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ApprovalsTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The server is the outer rule, so it and the stored session exist before the activity starts,
     * and the server stops only after the activity is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Exactly one tab carrying the count among its texts counts as the badge showing it; this
     * waits up to 15 s.
     */
    private fun waitForBadge(count: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(isTab and hasText(count)).fetchSemanticsNodes().size == 1 }

    @Test
    fun approvingWithACommentLeavesTheQueueAndLowersTheBadge() {
        compose.waitForShell()
        // Index 3 is the fourth tab in bar order.
        compose.onAllNodes(isTab)[3].performClick()
        compose.waitForText("4 waiting for you")
        waitForBadge("4")
        val queue = compose.onNode(hasScrollToIndexAction())
        // Scrolling to each number checks all four items exist, and it leaves BILL-0003 composed
        // in the lazy list for the next matcher.
        listOf("PV-0006", "PV-0005", "INV-0007", "BILL-0003").forEach { queue.performScrollToNode(hasText(it)) }

        // Matches the Approve button whose parent also holds BILL-0003, so this item's button is
        // pressed and not another row's.
        compose.onNode(hasText("Approve") and hasParent(hasAnyChild(hasText("BILL-0003")))).performClick()
        compose.waitForText("BILL-0003 · Summit Properties")
        compose.onNodeWithText("Comment (optional)").performTextInput("Lease terms checked")
        compose.onNodeWithText("Confirm approval").performClick()

        compose.waitForText("BILL-0003 approved")
        // The test expects BILL-0003 to be record 1 on the server.
        assertEquals("APPROVED", server.server.approvalStatus(1))
        compose.waitForText("3 waiting for you")
        // Zero nodes means the item has left the list, not just closed its dialog.
        compose.onAllNodesWithText("BILL-0003").assertCountEquals(0)
        waitForBadge("3")
    }
}
