package com.milavex.erp.core.data.account

import com.milavex.erp.core.model.account.AccountRef
import com.milavex.erp.core.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    /** Observe flagged-postable accounts from the local cache. */
    fun observePostable(): Flow<List<AccountRef>>

    /**
     * Pulls all accounts from the network into the local cache.
     */
    suspend fun refresh(): ApiResult<Unit>
}
