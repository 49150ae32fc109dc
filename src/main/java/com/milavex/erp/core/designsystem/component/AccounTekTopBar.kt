/*
 * Builds the screen header row. An optional entity line with the brand mark sits before the title,
 * and an optional subtitle sits under it. Caller actions and an optional notifications button fill
 * the right end. Every text is limited to one line and ellipsized, so the header keeps a fixed
 * height whatever the strings are.
 */
package com.milavex.erp.core.designsystem.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Screen header: the brand mark and [entity] above the [title] when an entity is given, an
 * optional [subtitle] below it, then the [actions] and a notifications button when
 * [onNotifications] is given.
 */
@Composable
fun AccounTekTopBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    entity: String? = null,
    onNotifications: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The end inset is 8dp against 20dp at the start. The trailing IconButtons add their own
    // touch-target padding around the icon.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The brand mark and its 12dp gap appear only when an entity is given. Without one, the
        // title starts right at the 20dp inset.
        if (entity != null) {
            BrandMark(size = 36.dp)
            Spacer(Modifier.width(12.dp))
        }
        // The weight makes the text column take all width left over after the actions and the
        // button. Long text then ellipsizes instead of pushing the trailing icons off screen.
        Column(modifier = Modifier.weight(1f)) {
            if (entity != null) {
                Text(
                    text = entity,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The title is always shown; the entity line above it and the subtitle below it are
            // optional.
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Caller actions go in this Row's scope before the notifications button, so that button is
        // always the last item.
        actions()
        // A null callback leaves the button out entirely rather than showing it disabled.
        if (onNotifications != null) {
            IconButton(onClick = onNotifications) {
                Icon(Icons.Rounded.NotificationsNone, contentDescription = "Notifications")
            }
        }
    }
}
