/*
 * Shows a web module inside the app. It reads the title and path from the navigation entry's
 * arguments and asks the view model to resolve that path. It then draws a top bar above either a
 * spinner or a WebView, depending on the state. The view model's state flow drives the switch:
 * Resolving shows a progress indicator, and Ready hands its URL to a WebView built by
 * AndroidView's factory.
 */
package com.milavex.erp.feature.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * Web module page. Title and path come from the "web?title={title}&path={path}" route's
 * arguments; [onOpenModule] is not needed by the page itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebRoute(
    onOpenModule: (String, String) -> Unit,
    onBackToHome: () -> Unit,
    viewModel: WebModuleViewModel = hiltViewModel(),
) {
    // In a navigation graph the store owner is the back-stack entry; anywhere else the safe cast
    // gives null and the defaults below apply.
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    val title = entry?.arguments?.getString("title").orEmpty()
    // A missing path becomes "/" and a missing title becomes empty text, so resolve always gets a
    // non-null path.
    val path = entry?.arguments?.getString("path") ?: "/"
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on path: recomposing with the same path does not resolve again, and a new path cancels
    // the running effect and starts another.
    LaunchedEffect(path) { viewModel.resolve(path) }

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            navigationIcon = {
                IconButton(onClick = onBackToHome) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back to home")
                }
            },
        )
        // Binding the state to a local lets the Ready branch smart-cast and read its url; the
        // delegated property cannot be smart-cast.
        when (val launch = state) {
            WebLaunchState.Resolving -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is WebLaunchState.Ready -> AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        webViewClient = WebViewClient()
                        // The factory runs each time the AndroidView enters composition, and there
                        // is no update block. So a move from one Ready URL straight to another
                        // keeps the page already loaded.
                        loadUrl(launch.url)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
