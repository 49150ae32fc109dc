/*
 * Tests the paged accounts refresh in AccountRepositoryImpl, using an in-memory Room database and
 * an API whose accounts call serves pages from a map. Every call records its page number in
 * requested, so a test can see how far paging went, and cachedNames reads back the postable
 * accounts the DAO emits. A page missing from the map throws IOException, which the repository
 * reports as ApiResult.Failure. The database is closed after each test.
 */
package com.milavex.erp.core.data.account

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.database.AccounTekDatabase
import com.milavex.erp.core.database.entity.AccountEntity
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.AccountDto
import com.milavex.erp.core.network.dto.PageDto
import com.milavex.erp.unused
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoryImplTest {
    /**
     * allowMainThreadQueries lets DAO calls made inside runBlocking run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AccounTekDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * Page numbers in call order. The API built by repository appends to it, and the assertions
     * read it.
     */
    private val requested = mutableListOf<Int>()

    @After
    fun close() = db.close()

    /** An API whose accounts pages are [pages]; a page not listed fails as if offline. */
    private fun repository(pages: Map<Int, PageDto<AccountDto>>): AccountRepositoryImpl {
        // Only accounts is overridden; every other API member is delegated to the object that
        // unused returns.
        val api = object : AccounTekApi by unused<AccounTekApi>() {
            override suspend fun accounts(page: Int): PageDto<AccountDto> {
                requested += page
                return pages[page] ?: throw IOException("offline")
            }
        }
        return AccountRepositoryImpl(api, db.accountDao())
    }

    private suspend fun cachedNames() = db.accountDao().observePostable().first().map { it.name }

    @Test
    fun aFailedPageLeavesTheCacheAsItWas() = runBlocking {
        // The cache is seeded with id 1 named Cash, so a partial write would show up as a renamed
        // row.
        db.accountDao().upsertAll(listOf(AccountEntity(1, "1010", "Cash", "CASH", "0", isLeaf = true, isActive = true)))
        val firstPage = PageDto(next = "page=2", results = listOf(AccountDto(1, "1010", "Cash in hand"), AccountDto(2, "1020", "Bank")))
        // Page 1 succeeds and its next link leads to page 2, which is missing, so the run fails
        // after two calls.
        assertTrue(repository(mapOf(1 to firstPage)).refresh() is ApiResult.Failure)
        assertEquals(listOf(1, 2), requested)
        // Page 1's rename to Cash in hand was not saved, so nothing from a run that failed partway
        // reaches the cache.
        assertEquals(listOf("Cash"), cachedNames())
    }

    @Test
    fun anEmptyPageEndsTheRunEvenWithANextLink() = runBlocking {
        // Page 3 has no results but still links to page 4, which is absent from the map and would
        // fail if requested.
        val pages = mapOf(
            1 to PageDto(next = "page=2", results = listOf(AccountDto(1, "1010", "Cash"))),
            2 to PageDto(next = "page=3", results = listOf(AccountDto(2, "1020", "Bank"))),
            3 to PageDto<AccountDto>(next = "page=4"),
        )
        assertEquals(ApiResult.Success(Unit), repository(pages).refresh())
        // Exactly three requests were made, so the empty page ended paging before its next link
        // was followed.
        assertEquals(listOf(1, 2, 3), requested)
        assertEquals(listOf("Cash", "Bank"), cachedNames())
    }
}
