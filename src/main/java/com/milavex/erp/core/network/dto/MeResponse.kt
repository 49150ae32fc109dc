package com.milavex.erp.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user's profile from `api/me/`; entity is null for a user without one. */
@Serializable
data class MeResponse(
    val id: Long,
    val username: String = "",
    @SerialName("first_name") val firstName: String = "",
    @SerialName("last_name") val lastName: String = "",
    val entity: EntityDto? = null,
    @SerialName("is_superuser") val isSuperuser: Boolean = false,
)
