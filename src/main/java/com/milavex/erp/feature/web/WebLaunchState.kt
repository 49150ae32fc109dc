package com.milavex.erp.feature.web

/** Where the web module page stands: resolving the launch URL, or ready to load it. */
sealed interface WebLaunchState {
    data object Resolving : WebLaunchState
    data class Ready(val url: String) : WebLaunchState
}
