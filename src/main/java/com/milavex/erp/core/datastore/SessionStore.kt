/*
 * Keeps auth tokens and the signed-in user's profile in encrypted preferences and publishes
 * whether a user is signed in as a StateFlow. Construction runs restoreSession, which opens the
 * preferences and rebuilds a UserSession from the stored keys. Tokens and profile are written by
 * separate calls: saveTokens leaves the flow unchanged, while saveProfile, setActiveEntity and
 * clearSession also update it. A later launch comes back SignedIn only if an access token, a
 * nonzero user id and a username were all stored beforehand.
 */
package com.milavex.erp.core.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.milavex.erp.core.model.session.EntityRef
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.model.session.TokenProvider
import com.milavex.erp.core.model.session.UserSession
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Encrypted, persisted store for auth tokens and the cached user/entity context.
 *
 * Backed by [EncryptedSharedPreferences]: AES-256-GCM values, AES-256-SIV keys.
 * This is the app's [TokenProvider], and it persists across launches so a user
 * stays signed in.
 *
 * Exposes a [sessionState] hot flow describing whether a user is signed in.
 */
@Singleton
class SessionStore @Inject constructor(
    @ApplicationContext context: Context,
) : TokenProvider {

    /**
     * Holds the application context, so this singleton never keeps a shorter-lived context alive.
     */
    private val appContext = context.applicationContext

    // If the encrypted file can't be opened, it is deleted and recreated once.
    private val prefs: SharedPreferences by lazy {
        // The lazy block runs on first access, which is the restoreSession call in init, so the
        // file is opened during construction.
        try {
            createPreferences()
        } catch (e: Exception) {
            appContext.deleteSharedPreferences(FILE_NAME)
            createPreferences()
        }
    }

    /**
     * Restoring is replaced before the constructor returns, so code that receives this singleton
     * normally sees SignedIn or SignedOut already.
     */
    private val _sessionState = MutableStateFlow<SessionState>(SessionState.Restoring)

    /** Hot session state; starts as Restoring and resolves to SignedIn/SignedOut. */
    val sessionState: StateFlow<SessionState> = _sessionState.asStateFlow()

    /**
     * This block must stay below the _sessionState declaration, because Kotlin runs initializers
     * in source order and the flow would not exist yet.
     */
    init {
        _sessionState.value = restoreSession()
    }

    // ─── TokenProvider ──────────────────────────────────────────────────────

    override fun accessToken(): String? = prefs.getString(KEY_ACCESS, null)

    override fun refreshToken(): String? = prefs.getString(KEY_REFRESH, null)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so
     * accessToken reads the new token immediately.
     */
    override suspend fun saveTokens(accessToken: String, refreshToken: String) {
        prefs.edit()
            .putString(KEY_ACCESS, accessToken)
            .putString(KEY_REFRESH, refreshToken)
            .apply()
    }

    // ─── Session lifecycle ──────────────────────────────────────────────────

    /** Persist the profile of a freshly-authenticated [session] and switch to SignedIn. */
    suspend fun saveProfile(session: UserSession) {
        // An absent entity is stored as id 0, the same sentinel restoreSession reads back as "no
        // entity". Permissions and modules are joined with commas, so {"a","b"} is stored as
        // "a,b".
        prefs.edit()
            .putLong(KEY_USER_ID, session.userId)
            .putString(KEY_USERNAME, session.username)
            .putString(KEY_DISPLAY_NAME, session.displayName)
            .putBoolean(KEY_SUPERUSER, session.isSuperuser)
            .putBoolean(KEY_TWO_FACTOR, session.twoFactorEnabled)
            .putLong(KEY_ENTITY_ID, session.entity?.id ?: 0L)
            .putString(KEY_ENTITY_NAME, session.entity?.name)
            .putString(KEY_ENTITY_SLUG, session.entity?.slug)
            .putString(KEY_PERMISSIONS, session.permissions.joinToString(","))
            .putString(KEY_MODULES, session.modules.joinToString(","))
            .apply()
        _sessionState.value = SessionState.SignedIn(session)
    }

    /** Switch the active entity context mid-session. */
    suspend fun setActiveEntity(entity: EntityRef) {
        prefs.edit()
            .putLong(KEY_ENTITY_ID, entity.id)
            .putString(KEY_ENTITY_NAME, entity.name)
            .putString(KEY_ENTITY_SLUG, entity.slug)
            .apply()
        // If the user is signed out, the entity is still saved but the flow is left unchanged.
        val current = _sessionState.value
        if (current is SessionState.SignedIn) {
            _sessionState.value = SessionState.SignedIn(
                current.session.copy(entity = entity),
            )
        }
    }

    /** Wipe everything and switch to SignedOut. */
    override suspend fun clearSession() {
        // clear also removes both tokens, so accessToken and refreshToken return null afterwards.
        prefs.edit().clear().apply()
        _sessionState.value = SessionState.SignedOut
    }

    private fun restoreSession(): SessionState {
        val access = prefs.getString(KEY_ACCESS, null)
        val userId = prefs.getLong(KEY_USER_ID, 0)
        val username = prefs.getString(KEY_USERNAME, null)
        // Any one missing value gives SignedOut. For example, tokens saved without a later
        // saveProfile leave user_id at 0.
        return if (access.isNullOrBlank() || userId == 0L || username.isNullOrBlank()) {
            SessionState.SignedOut
        } else {
            val entityId = prefs.getLong(KEY_ENTITY_ID, 0)
            // An id of 0 means no entity. A stored id with no name or slug yields empty strings
            // rather than null.
            val entity = if (entityId != 0L) {
                EntityRef(
                    id = entityId,
                    name = prefs.getString(KEY_ENTITY_NAME, null).orEmpty(),
                    slug = prefs.getString(KEY_ENTITY_SLUG, null).orEmpty(),
                )
            } else {
                null
            }
            // A missing display name falls back to the username.
            SessionState.SignedIn(
                UserSession(
                    userId = userId,
                    username = username,
                    displayName = prefs.getString(KEY_DISPLAY_NAME, null) ?: username,
                    entity = entity,
                    isSuperuser = prefs.getBoolean(KEY_SUPERUSER, false),
                    permissions = prefs.getString(KEY_PERMISSIONS, null).toSetOrEmpty(),
                    modules = prefs.getString(KEY_MODULES, null).toSetOrEmpty(),
                    twoFactorEnabled = prefs.getBoolean(KEY_TWO_FACTOR, false),
                ),
            )
        }
    }

    private fun createPreferences(): SharedPreferences {
        // The master key is created or loaded under the default alias, and the same alias is used
        // on every open, so data written before stays readable.
        val masterKey = MasterKey.Builder(appContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            appContext,
            FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Blank pieces are dropped, so an empty stored string, such as one saved from an empty set,
     * restores as an empty set rather than {""}.
     */
    private fun String?.toSetOrEmpty(): Set<String> =
        this?.split(',')?.filter { it.isNotBlank() }?.toSet().orEmpty()

    /**
     * These key strings name data already stored on devices, so renaming one makes its old value
     * unreadable.
     */
    private companion object {
        const val FILE_NAME = "accountech_session"
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_USER_ID = "user_id"
        const val KEY_USERNAME = "username"
        const val KEY_DISPLAY_NAME = "display_name"
        const val KEY_SUPERUSER = "is_superuser"
        const val KEY_TWO_FACTOR = "two_factor"
        const val KEY_ENTITY_ID = "entity_id"
        const val KEY_ENTITY_NAME = "entity_name"
        const val KEY_ENTITY_SLUG = "entity_slug"
        const val KEY_PERMISSIONS = "permissions"
        const val KEY_MODULES = "modules"
    }
}
