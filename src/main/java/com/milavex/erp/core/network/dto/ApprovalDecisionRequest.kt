/*
 * Serializable request body that carries a decision string; comment defaults to empty.
 */
package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApprovalDecisionRequest(
    val decision: String,
    val comment: String = "",
)
