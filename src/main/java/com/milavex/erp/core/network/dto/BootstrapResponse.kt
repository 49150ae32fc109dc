package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bootstrap payload: user + entities + modules + permissions +
 * pending_approvals count + feature_flags.
 */
@Serializable
data class BootstrapResponse(
    val user: MeResponse,
    val entities: List<EntityDto> = emptyList(),
    val modules: List<String> = emptyList(),
    val permissions: List<String> = emptyList(),
    @SerialName("pending_approvals") val pendingApprovals: Int = 0,
    @SerialName("feature_flags") val featureFlags: Map<String, Boolean> = emptyMap(),
)
