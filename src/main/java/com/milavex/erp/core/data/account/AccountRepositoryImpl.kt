/*
 * Fetches every page of accounts from the remote API, stores them in the local account table, and
 * exposes the cached postable accounts as a flow of domain models. refresh keeps requesting pages
 * until the backend reports no next page or returns an empty one, then upserts everything it
 * collected in one call.
 */
package com.milavex.erp.core.data.account

import com.milavex.erp.core.data.mapper.toEntity
import com.milavex.erp.core.data.mapper.toModel
import com.milavex.erp.core.database.dao.AccountDao
import com.milavex.erp.core.model.account.AccountRef
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.AccountDto
import com.milavex.erp.core.network.safeApiCall
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AccountRepositoryImpl @Inject constructor(
    private val api: AccounTekApi,
    private val accountDao: AccountDao,
) : AccountRepository {

    /**
     * Each list the DAO emits is mapped item by item to AccountRef, with no extra filtering here.
     */
    override fun observePostable(): Flow<List<AccountRef>> =
        accountDao.observePostable().map { list -> list.map { it.toModel() } }

    override suspend fun refresh(): ApiResult<Unit> {
        // Pages are collected in memory so that nothing is written to the table unless every page
        // request succeeds.
        val all = ArrayList<AccountDto>()
        var page = 1
        while (true) {
            // A failure on any page is returned at once, and the pages already fetched are
            // dropped.
            when (val result = safeApiCall { api.accounts(page) }) {
                is ApiResult.Failure -> return result
                is ApiResult.Success -> {
                    val body = result.data
                    all += body.results
                    // Stop when the backend says there's no next page, or the page was empty.
                    if (body.next == null || body.results.isEmpty()) break
                    page++
                }
            }
        }
        // The whole batch shares one timestamp, so rows from pages 1 to 3 all get the same value.
        val now = System.currentTimeMillis()
        accountDao.upsertAll(all.map { it.toEntity(now) })
        return ApiResult.Success(Unit)
    }
}
