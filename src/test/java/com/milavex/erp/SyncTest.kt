/*
 * Checks that a real sign-in leads to the unique "sync_now" work succeeding. The worker must fill
 * the Room cache with the same transactions and pending approvals the server lists, and the More
 * tab must then show a sync time. Order matters: WorkManager's static state from earlier tests is
 * cleared and the device is put online before sign-in. That way the work the app enqueues meets
 * its network constraint and runs. The test then opens its own handle to the app's database file
 * and compares id sets with ones fetched directly over HTTP.
 */
package com.milavex.erp

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.milavex.erp.core.database.AccounTekDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * No stored session, so the sync follows a sign-in the test performs itself.
     */
    private val server = StandInServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /** The ids the server lists at [path] (a page or a plain array), fetched as asha. */
    private fun serverIds(path: String): Set<Long> {
        // Gets a fresh token over HTTP, apart from the app's own session.
        val access = server.tokens("asha").access
        val get = Request.Builder().url(server.server.baseUrl + path).header("Authorization", "Bearer $access").build()
        val body = Json.parseToJsonElement(OkHttpClient().newCall(get).execute().body!!.string())
        // A paged reply keeps items under "results"; otherwise the body must itself be an array,
        // or jsonArray throws. For example, {"results":[{"id":3}]} and [{"id":3}] both give {3}.
        val items = (body as? JsonObject)?.get("results")?.jsonArray ?: body.jsonArray
        // An item without "id" fails the test through !!.
        return items.map { it.jsonObject["id"]!!.jsonPrimitive.long }.toSet()
    }

    /**
     * Gives the device a validated Wi-Fi connection, as a phone online has, and tells the listeners:
     * Robolectric's default network has no INTERNET or VALIDATED capability, so WorkManager would
     * keep the CONNECTED work enqueued.
     */
    @Suppress("DEPRECATION") // WorkManager still reads the active NetworkInfo
    private fun goOnline(app: Application) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val cm = shadowOf(manager)
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // !! fails at once if no active network is reported after the info is set.
        val network = manager.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // NOT_METERED and NOT_ROAMING are added as well, so stricter network constraints would
        // also pass.
        listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_METERED, NET_CAPABILITY_NOT_ROAMING)
            .forEach { shadowOf(caps).addCapability(it) }
        cm.setNetworkCapabilities(network, caps)
        // Callbacks already registered, such as WorkManager's network tracker, learn of the new
        // capabilities only through this direct call.
        cm.networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
    }

    /**
     * WorkManager keeps its instance in static fields, which outlive an earlier test's application in
     * this JVM; dropping them lets the app's next call set WorkManager up for this test's application.
     */
    private fun forgetEarlierWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // If the field name ever differs, getDeclaredField throws and the test fails before
        // sign-in.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun signInRunsTheSyncWorkerWhichFillsTheCacheAndRecordsTheTime() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Must come before sign-in, so that the app's first WorkManager call builds an instance
        // for this test's application.
        forgetEarlierWorkManager()
        goOnline(app)
        compose.signIn("asha", StandInServerRule.PASSWORD)
        compose.waitForShell()

        compose.waitUntil(20_000) {
            // Idles the main looper on each poll so that queued main-thread work, including
            // WorkManager's, gets to run. singleOrNull then requires exactly one record for the
            // name.
            shadowOf(Looper.getMainLooper()).idle()
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_now").get()
                .singleOrNull()?.state == WorkInfo.State.SUCCEEDED
        }

        // Uses the same file name as the app's database, so this handle reads the rows the worker
        // wrote; it is closed once read.
        val db = Room.databaseBuilder(app, AccounTekDatabase::class.java, "accountek.db").build()
        // Room refuses queries on the main thread by default, so they run on Dispatchers.IO, and
        // first() takes each flow's current rows.
        val (vouchers, approvals) = runBlocking(Dispatchers.IO) {
            db.transactionDao().observeAll().first().map { it.id }.toSet() to
                db.approvalDao().observePending().first().map { it.id }.toSet()
        }
        db.close()
        // The sets ignore order and duplicates, so only membership must match the server's.
        assertEquals(serverIds("api/transactions/"), vouchers)
        assertEquals(serverIds("api/approvals/?status=PENDING"), approvals)

        compose.onAllNodes(isTab)[4].performClick()
        compose.waitForText("Last synced")
        // "Never synced" disappearing is what shows a sync time was recorded, since the "Last
        // synced" label may show either way.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Never synced").fetchSemanticsNodes().isEmpty() }
    }
}
