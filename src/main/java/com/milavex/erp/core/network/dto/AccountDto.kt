package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A chart-of-accounts row; only id is required. */
@Serializable
data class AccountDto(
    val id: Long,
    val code: String = "",
    val name: String = "",
    @SerialName("account_type") val accountType: String = "",
    @SerialName("is_leaf") val isLeaf: Boolean = true,
    @SerialName("is_active") val isActive: Boolean = true,
)
