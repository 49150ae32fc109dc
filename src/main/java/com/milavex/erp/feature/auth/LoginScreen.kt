/*
 * Renders the sign-in form as a scrolling column holding the brand mark, a greeting, username,
 * password and optional one-time code fields, an error line and a sign-in button. The three field
 * values are saveable local state, so they survive rotation and process recreation, while progress
 * and error come from the view model's state flow. The button hands the raw field texts to signIn,
 * which validates them. While a sign-in runs, the button is disabled and shows a spinner.
 */
package com.milavex.erp.feature.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milavex.erp.core.designsystem.component.BrandMark

/**
 * Login form shown while signed out. The fields live here; [LoginViewModel] holds only the
 * progress and the last error.
 */
@Composable
fun LoginRoute(viewModel: LoginViewModel = hiltViewModel()) {
    // Collection runs only while the screen is at least started, so state pauses in the background
    // and resumes with the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps typed text across configuration changes, and this holds for each of
    // the three fields.
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var otp by rememberSaveable { mutableStateOf("") }

    // verticalScroll is placed before padding, so the padding scrolls with the content and the
    // lower fields stay reachable when the keyboard takes up space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        BrandMark(size = 72.dp)
        Text("Welcome back", style = MaterialTheme.typography.headlineSmall)
        Text(
            "Sign in with your ERP account.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        OutlinedTextField(
            value = username,
            onValueChange = { username = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Username") },
            singleLine = true,
        )
        // The transformation masks only what is displayed; the state still holds the plain text
        // that is passed to signIn.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // NumberPassword asks for a numeric keypad but does not limit input to digits, and an
        // untouched field is passed on as an empty string.
        OutlinedTextField(
            value = otp,
            onValueChange = { otp = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("One-time code (optional)") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        // The error line appears only while the view model holds a message; a later attempt that
        // passes the blank check clears it.
        state.error?.let {
            Text(
                it,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
        // Disabling the button during a request blocks repeat taps, and signIn also returns early
        // while isSigningIn is set.
        Button(
            onClick = { viewModel.signIn(username, password, otp) },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !state.isSigningIn,
        ) {
            // The spinner takes the label's place while the request runs.
            if (state.isSigningIn) {
                // A fixed 20 dp spinner fits inside the 48 dp button, so its height does not
                // change when the spinner replaces the label.
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text("Sign in")
            }
        }
    }
}
