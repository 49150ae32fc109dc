package com.milavex.erp.core.model.session

/**
 * The signed-in user's identity and scope.
 */
data class UserSession(
    val userId: Long,
    val username: String,
    val displayName: String,
    val entity: EntityRef?,
    val isSuperuser: Boolean = false,
    val permissions: Set<String> = emptySet(),
    val modules: Set<String> = emptySet(),
    val twoFactorEnabled: Boolean = false,
)
