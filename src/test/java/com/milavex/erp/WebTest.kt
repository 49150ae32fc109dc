/*
 * Drives the app's web screens through the Compose tree and Robolectric's WebView shadow, checking
 * which URL a module tile ends up loading. The rule chain puts the server rule outside the compose
 * rule, so the server is running before the activity starts and the test can stop it partway
 * through. findWebView walks the window's view tree to find the WebView, and loadedUrl polls that
 * WebView's shadow until a URL has been recorded.
 */
package com.milavex.erp

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.milavex.erp.feature.web.WEB_BASE_URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private val server = StandInServerRule(signedInAs = "asha")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Depth-first search. It returns the view itself if that is a WebView, otherwise the first
     * non-null result among a ViewGroup's children in index order, and null for any other leaf
     * view.
     */
    private fun findWebView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /** Waits until the page's WebView has loaded a URL, and returns it. */
    private fun loadedUrl(): String {
        var url: String? = null
        // The check polls for up to 15 seconds. The lambda stores the URL it found, so the value
        // returned is the same one that ended the wait.
        compose.waitUntil(15_000) {
            url = findWebView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            url != null
        }
        return url!!
    }

    @Test
    fun loadsTheServersLaunchUrlElseThePlainDeepLink() {
        // Day Book lies past the collapsed grid; its title has a space that must survive the route.
        compose.waitForText("Show all")
        // Before the grid is expanded, no Day Book node exists, which shows the tile starts out
        // hidden.
        compose.onAllNodesWithText("Day Book").assertCountEquals(0)
        compose.onNodeWithText("Show all").performClick()
        compose.onNodeWithText("Day Book").performScrollTo().performClick()
        val launched = loadedUrl()
        // A match shows the title's space became a hyphen in the day-book path and that the
        // server's ticketed launch URL was used.
        assertTrue(launched, launched.startsWith(server.server.baseUrl + "web/day-book/?ticket="))
        // The Modules heading goes away once the web screen has replaced home.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Modules").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Day Book").assertExists()

        compose.onNodeWithContentDescription("Back to home").performClick()
        // With the server gone the launch call fails, so the plain deep link is loaded.
        server.server.stop()
        compose.onNodeWithText("Invoices").performScrollTo().performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Modules").fetchSemanticsNodes().isEmpty() }
        // Invoices opens the sales list path under WEB_BASE_URL, with no ticket.
        assertEquals("$WEB_BASE_URL/app/sales/list/", loadedUrl())
    }
}
