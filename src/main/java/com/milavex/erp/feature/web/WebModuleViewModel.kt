package com.milavex.erp.feature.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavex.erp.core.network.AccounTekApi
import com.milavex.erp.core.network.ApiResult
import com.milavex.erp.core.network.dto.SsoLaunchRequest
import com.milavex.erp.core.network.safeApiCall
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Base URL of the web app. */
const val WEB_BASE_URL = "https://erp.vendor.example"

/**
 * Resolves the SSO launch URL for a path. If the endpoint fails, it still
 * resolves a deep link on the base host so the module never hard-blocks.
 */
@HiltViewModel
class WebModuleViewModel @Inject constructor(
    private val api: AccounTekApi,
) : ViewModel() {

    /**
     * Starts as Resolving so the first resolve call passes the guard below.
     */
    private val _state = MutableStateFlow<WebLaunchState>(WebLaunchState.Resolving)
    val state: StateFlow<WebLaunchState> = _state.asStateFlow()

    /** Kick off resolution for [nextPath]. No-op unless still resolving. */
    fun resolve(nextPath: String) {
        // Once Ready, later calls return here, so repeated calls never refetch or replace a
        // resolved URL.
        if (_state.value !is WebLaunchState.Resolving) return
        viewModelScope.launch {
            when (val res = safeApiCall { api.ssoLaunch(SsoLaunchRequest(nextPath)) }) {
                is ApiResult.Success -> _state.update { WebLaunchState.Ready(res.data.url) }
                is ApiResult.Failure -> _state.update {
                    // Any failure falls back to a plain deep link: nextPath is appended as is, so
                    // "/invoices" gives "$WEB_BASE_URL/invoices".
                    WebLaunchState.Ready("$WEB_BASE_URL$nextPath")
                }
            }
        }
    }
}
