/*
 * Defines the five top-level navigation destinations as enum constants, each pairing a route
 * string with a display label and a Material rounded icon; declaration order is the enum's ordinal
 * order.
 */
package com.milavex.erp.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Approval
import androidx.compose.material.icons.rounded.Assessment
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's top-level navigation destinations, each with its route, label and icon.
 */
enum class Destination(
    val route: String,
    val label: String,
    val icon: ImageVector,
) {
    HOME("home", "Home", Icons.Rounded.Home),
    /**
     * Route and label differ here: the route stays "money" while users see "Vouchers".
     */
    MONEY("money", "Vouchers", Icons.Rounded.ReceiptLong),
    REPORTS("reports", "Reports", Icons.Rounded.Assessment),
    APPROVALS("approvals", "Approvals", Icons.Rounded.Approval),
    MORE("more", "More", Icons.Rounded.MoreHoriz),
}
