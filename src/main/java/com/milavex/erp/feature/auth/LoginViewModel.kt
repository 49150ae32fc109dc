/*
 * Holds the login form's progress and error in a state flow and runs one sign-in at a time. signIn
 * returns early while a request is already in flight and when the username or password is blank.
 * Otherwise it marks progress, awaits the repository and writes back either no error or the
 * failure's message.
 */
package com.milavex.erp.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.data.auth.AuthRepository
import com.milavex.erp.core.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Signs in through [AuthRepository]. On success the session store switches to signed in and the
 * shell replaces the login screen, so nothing else happens here.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun signIn(username: String, password: String, otp: String) {
        if (_uiState.value.isSigningIn) return
        // Only the username and password are checked; the otp passes through untouched, even when
        // it is empty.
        if (username.isBlank() || password.isBlank()) {
            _uiState.update { it.copy(error = "Enter your username and password.") }
            return
        }
        viewModelScope.launch {
            // Clearing the error here hides the previous attempt's message while the new request
            // runs.
            _uiState.update { it.copy(isSigningIn = true, error = null) }
            val error = when (val result = authRepository.login(username, password, otp)) {
                is ApiResult.Success -> null
                is ApiResult.Failure -> result.message
            }
            // Progress is reset on both outcomes, so the button is enabled again whether sign-in
            // succeeded or failed.
            _uiState.update { it.copy(isSigningIn = false, error = error) }
        }
    }
}
