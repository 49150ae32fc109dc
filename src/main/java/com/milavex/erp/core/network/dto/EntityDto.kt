package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** The business entity a user works in. */
@Serializable
data class EntityDto(
    val id: Long,
    val name: String = "",
    val slug: String = "",
)
