/*
 * Shows the whole Compose UI from one activity. The activity installs the splash screen, then
 * reads the session state and pending approvals from MainViewModel and passes both to AccounTekApp
 * inside AccounTekTheme.
 */
package com.milavex.erp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milavex.erp.core.designsystem.theme.AccounTekTheme
import com.milavex.erp.ui.AccounTekApp
import dagger.hilt.android.AndroidEntryPoint

/**
 * The single activity: it starts under the splash theme and shows the app shell.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate so the splash screen library can move the window
        // from the splash theme to the app theme.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            // Called at the root of setContent, so the activity owns this view model and it
            // survives configuration changes.
            val viewModel: MainViewModel = hiltViewModel()
            // collectAsStateWithLifecycle stops collecting while the activity is below STARTED and
            // resumes on return.
            val sessionState by viewModel.sessionState.collectAsStateWithLifecycle()
            val pendingApprovals by viewModel.pendingApprovals.collectAsStateWithLifecycle()
            AccounTekTheme { AccounTekApp(sessionState, pendingApprovals) }
        }
    }
}
