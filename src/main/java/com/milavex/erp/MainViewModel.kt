package com.milavex.erp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.data.auth.AuthRepository
import com.milavex.erp.core.database.dao.ApprovalDao
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.sync.SyncScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes the auth [sessionState] and the pending approvals count, and triggers a sync
 * whenever a signed-in user is observed.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    authRepository: AuthRepository,
    approvalDao: ApprovalDao,
    private val syncScheduler: SyncScheduler,
) : ViewModel() {

    /**
     * Already a StateFlow, so it is exposed without stateIn.
     */
    val sessionState: StateFlow<SessionState> = authRepository.sessionState

    /**
     * Live count of pending approvals, shared while subscribed and starting at 0.
     */
    val pendingApprovals: StateFlow<Int> = approvalDao.observePendingCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * This collector runs until the ViewModel is cleared, whether or not any UI observes
     * sessionState.
     */
    init {
        // SignedIn can be observed more than once; only sync when the signed-in user id changes.
        viewModelScope.launch {
            // Signed-out states are dropped before the comparison, so signing out and back in as
            // the same user does not sync again; only a different user id does.
            authRepository.sessionState
                .filterIsInstance<SessionState.SignedIn>()
                .map { it.session.userId }
                .distinctUntilChanged()
                .collect { syncScheduler.syncNow() }
        }
    }
}
