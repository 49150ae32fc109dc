/*
 * Tests what SessionStore restores into a new instance, which reads the same stored file a fresh
 * launch would. Tokens on their own leave the state SignedOut. A saved profile restores SignedIn
 * with an equal UserSession, even when the entity is null and permissions are empty. clearSession
 * removes both the profile and the tokens.
 */
package com.milavex.erp.core.datastore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.milavex.erp.core.model.session.EntityRef
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.core.model.session.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.FakeAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {
    @Before
    fun installKeyStore() = FakeAndroidKeyStore.install()

    /** What a fresh launch restores from the stored file. */
    private fun restored() = SessionStore(ApplicationProvider.getApplicationContext()).sessionState.value

    @Test
    fun onlyAStoredProfileRestoresSignedIn() = runBlocking {
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        assertEquals(SessionState.SignedOut, store.sessionState.value)
        store.saveTokens("access-1", "refresh-1")
        // Tokens are stored but there is no profile, so a restart still comes up signed out.
        assertEquals(SessionState.SignedOut, restored())

        val session = UserSession(
            userId = 7,
            username = "asha",
            displayName = "Asha Rahman",
            entity = EntityRef(3, "Delta Traders", "delta-traders"),
            isSuperuser = true,
            permissions = setOf("vouchers.post", "approvals.decide"),
            modules = setOf("hr"),
            twoFactorEnabled = true,
        )
        store.saveProfile(session)
        assertEquals(SessionState.SignedIn(session), restored())
        // A null entity and empty permissions must round-trip as themselves, not fall back to the
        // previous profile's values.
        val noEntity = session.copy(entity = null, permissions = emptySet())
        store.saveProfile(noEntity)
        assertEquals(SessionState.SignedIn(noEntity), restored())

        store.clearSession()
        assertEquals(SessionState.SignedOut, restored())
        // A new instance also finds no access token, so clearSession wipes the tokens as well as
        // the profile.
        assertNull(SessionStore(ApplicationProvider.getApplicationContext()).accessToken())
    }
}
