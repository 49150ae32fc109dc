package com.milavex.erp.feature.more

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.data.auth.AuthRepository
import com.milavex.erp.core.database.dao.OutboxDao
import com.milavex.erp.core.database.dao.SyncStateDao
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.sync.SyncScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * uiState stays at the default MoreUiState until all three sources emit once, and lastSyncAt is
 * null when the stored value is absent or not numeric. WhileSubscribed(5000) keeps sources
 * collected five seconds after the last collector leaves.
 */
@HiltViewModel
class MoreViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val syncScheduler: SyncScheduler,
    outboxDao: OutboxDao,
    syncStateDao: SyncStateDao,
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<MoreEvent>()

    /** Show-once informational events. */
    val events: SharedFlow<MoreEvent> = _events.asSharedFlow()

    /**
     * Signed-in session (null otherwise), pending change count, and last sync
     * timestamp, combined into one UI state.
     */
    val uiState: StateFlow<MoreUiState> = combine(
        authRepository.sessionState.map { (it as? SessionState.SignedIn)?.session },
        outboxDao.observePendingCount(),
        syncStateDao.observe("last_sync_at").map { it?.toLongOrNull() },
    ) { session, pending, lastSyncAt ->
        MoreUiState(session = session, pendingChanges = pending, lastSyncAt = lastSyncAt)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MoreUiState(),
    )

    init {
        // Refresh the cached profile when the screen opens.
        viewModelScope.launch { authRepository.refreshProfile() }
    }

    /** Manual trigger for a sync pass. */
    fun syncNow() {
        // The message follows scheduling, so it reports the request, not a completed pass.
        syncScheduler.syncNow()
        viewModelScope.launch { _events.emit(MoreEvent.Message("Sync started")) }
    }

    fun signOut() {
        // Best-effort wipe of the WebView cookie store so the old session cookie
        // is not reused, then log out through the repository.
        runCatching {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)
        }
        // Runs even when the cookie wipe throws, because runCatching swallows that failure.
        viewModelScope.launch { authRepository.logout() }
    }
}
