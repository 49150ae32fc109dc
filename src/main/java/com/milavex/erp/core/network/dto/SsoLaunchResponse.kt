package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** The web URL, carrying its one-time ticket, to open in the WebView. */
@Serializable
data class SsoLaunchResponse(
    val url: String,
)
