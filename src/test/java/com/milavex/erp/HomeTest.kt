package com.milavex.erp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Expected figures come from stubs/erp-seed.json: cash is Main Bank 96,000 + Petty Cash 1,500 (the
 * unused savings account has no trial-balance row), receivables 38,700; today's revenue is the
 * 3,000 invoice, the last 7 days add the 350 cash sale, less the 850 electricity bill for net profit.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /** Scrolls Home's list to [text], waiting for it to load. */
    private fun scrollTo(text: String) = compose.waitUntil(15_000) {
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun showsTheServersFiguresAndReloadsRevenueForTheChosenPeriod() {
        compose.waitForText(", Asha", substring = true)
        compose.waitForText("৳ 97,500.00")
        compose.onNodeWithText("Harbor Crest Trading LLC").assertExists()
        compose.onNodeWithText("Across 1 bank account").assertExists()
        compose.onNodeWithText("৳ 38.7 K").assertExists()

        scrollTo("Month")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("—").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Today").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("৳ 3 K").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("7 days").performClick()
        compose.waitForText("৳ 3.4 K")
        compose.onNodeWithText("৳ 2.5 K").assertExists()

        // Four approvals wait, oldest first; only two rows are drawn.
        scrollTo("Needs your approval (4)")
        scrollTo("BILL-0003")
        compose.onNodeWithText("INV-0007").assertExists()
        compose.onAllNodesWithText("PV-0005").assertCountEquals(0)

        // The five newest vouchers by date, then id; the sixth (TXN-00019) is left out.
        scrollTo("TXN-00025")
        scrollTo("TXN-00023")
        compose.onNode(hasScrollToNodeAction()).performTouchInput { swipeUp() }
        listOf("TXN-00021", "TXN-00024", "TXN-00020").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onAllNodesWithText("TXN-00019").assertCountEquals(0)
    }
}
