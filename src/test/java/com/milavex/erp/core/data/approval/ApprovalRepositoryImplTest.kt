/*
 * Checks that ApprovalRepositoryImpl treats each refresh as the complete pending set. An API that
 * returns whatever the pending list currently holds feeds two refreshes into an in-memory Room
 * database. The observed pending list and the pending count are then read after the second
 * refresh.
 */
package com.milavex.erp.core.data.approval

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.database.AccounTekDatabase
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.dto.ApprovalDto
import com.milavex.erp.unused
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApprovalRepositoryImplTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AccounTekDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun refreshDropsItemsDecidedElsewhere() = runBlocking {
        // Declared as var so the anonymous API below reads whichever list is current at each call.
        var pending = listOf(ApprovalDto(1, documentRef = "BILL-0003"), ApprovalDto(2, documentRef = "PV-0006"))
        val api = object : AccounTekApi by unused<AccounTekApi>() {
            override suspend fun approvals(status: String) = pending
        }
        val repository = ApprovalRepositoryImpl(api, db.approvalDao())
        repository.refresh()
        // The second refresh returns only PV-0006, as if item 1 had been decided on the server.
        pending = listOf(pending[1])
        repository.refresh()

        // BILL-0003 from the first refresh is gone from the cache rather than kept, and the count
        // flow agrees with one item.
        assertEquals(listOf("PV-0006"), repository.observePending().first().map { it.reference })
        assertEquals(1, repository.observePendingCount().first())
    }
}
