/*
 * Renders the two private gallery previews, light and dark, side by side in one Compose tree. They
 * are reached through reflection, and the test counts texts both previews should show.
 */
package com.milavex.erp.core.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignSystemGalleryTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun bothPreviewsRender() {
        // The previews are private: they are called the way the compiler emitted them.
        val gallery = Class.forName("com.milavex.erp.core.designsystem.component.DesignSystemGalleryKt")
        val previews = listOf("DesignSystemLightPreview", "DesignSystemDarkPreview").map {
            // Each lookup takes a Composer and a primitive int, the arguments the preview is
            // invoked with below. isAccessible lets the private method be called.
            gallery.getDeclaredMethod(it, Composer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
        }
        compose.setContent {
            Column(Modifier.fillMaxSize()) {
                previews.forEach { preview ->
                    Box(Modifier.weight(1f)) { preview.invoke(null, currentComposer, 0) }
                }
            }
        }
        // Two matches for each text mean both previews rendered their header and their empty
        // state.
        compose.onAllNodesWithText("Design system · finance-first").assertCountEquals(2)
        compose.onAllNodesWithText("You are all caught up").assertCountEquals(2)
    }
}
