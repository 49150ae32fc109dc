/*
 * Sealed, so a when over Restoring, SignedOut and SignedIn is exhaustive.
 */
package com.milavex.erp.core.model.session

/**
 * The current authentication state.
 */
sealed interface SessionState {
    data object Restoring : SessionState
    data object SignedOut : SessionState
    data class SignedIn(val session: UserSession) : SessionState
}
