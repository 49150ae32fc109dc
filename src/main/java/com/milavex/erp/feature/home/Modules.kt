/*
 * Defines the home screen's module catalogue, an ordered list of 19 ErpModule entries, each
 * pairing an id, label, icon and accent colour with a destination. Four entries open native
 * destinations and fifteen carry a relative Web path. absoluteUrl turns a Web path into a full
 * address by plain string concatenation with WEB_BASE_URL, with no separator added. For that
 * reason every path starts with a slash and the base ends without one: Web("/ledger/") yields the
 * base followed directly by "/ledger/". asModuleTile converts a catalogue entry into the
 * design-system ModuleTile, optionally with a badge, so list order and entry fields flow straight
 * into the tiles.
 */
package com.milavex.erp.feature.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material.icons.rounded.AccountTree
import androidx.compose.material.icons.rounded.AddShoppingCart
import androidx.compose.material.icons.rounded.Approval
import androidx.compose.material.icons.rounded.Assessment
import androidx.compose.material.icons.rounded.Build
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.EventNote
import androidx.compose.material.icons.rounded.Hub
import androidx.compose.material.icons.rounded.Inventory2
import androidx.compose.material.icons.rounded.LocalShipping
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.ShoppingCart

import com.milavex.erp.core.designsystem.component.ModuleTile
import com.milavex.erp.core.designsystem.theme.Amber700
import com.milavex.erp.core.designsystem.theme.Blue700
import com.milavex.erp.core.designsystem.theme.Emerald700
import com.milavex.erp.core.designsystem.theme.Navy700
import com.milavex.erp.core.designsystem.theme.Red700

/**
 * In ErpModules' current order, the first 12 entries are the four native destinations plus the web
 * modules from Invoices through Accounts, and the remaining seven start at Ledger.
 */
const val COLLAPSED_MODULE_COUNT = 12

/** Base URL that web-module destination paths are resolved against. */
const val WEB_BASE_URL = "https://erp.example"

/** Full module catalogue: native destinations first, then the web hand-offs. */
val ErpModules = listOf(
    ErpModule("vouchers", "Vouchers", Icons.Rounded.ReceiptLong, Navy700, ModuleDestination.Vouchers),
    ErpModule("approvals", "Approvals", Icons.Rounded.Approval, Amber700, ModuleDestination.Approvals),
    ErpModule("reports", "Reports", Icons.Rounded.Assessment, Blue700, ModuleDestination.Reports),
    ErpModule("settings", "Settings", Icons.Rounded.Settings, Navy700, ModuleDestination.Settings),
    ErpModule("invoices", "Invoices", Icons.Rounded.Description, Emerald700, ModuleDestination.Web("/app/sales/list/")),
    ErpModule("purchases", "Purchases", Icons.Rounded.ShoppingCart, Blue700, ModuleDestination.Web("/app/purchase/")),
    ErpModule("customers", "Customers", Icons.Rounded.People, Navy700, ModuleDestination.Web("/customers/")),
    ErpModule("vendors", "Vendors", Icons.Rounded.LocalShipping, Amber700, ModuleDestination.Web("/procurement/vendors/")),
    ErpModule("inventory", "Inventory", Icons.Rounded.Inventory2, Blue700, ModuleDestination.Web("/inventory/")),
    ErpModule("payroll", "Payroll", Icons.Rounded.AccountBalanceWallet, Emerald700, ModuleDestination.Web("/app/payroll/")),
    ErpModule("banking", "Banking", Icons.Rounded.AccountBalance, Navy700, ModuleDestination.Web("/app/reconciliation/")),
    ErpModule("accounts", "Accounts", Icons.Rounded.AccountTree, Blue700, ModuleDestination.Web("/app/accounts/")),
    ErpModule("ledger", "Ledger", Icons.Rounded.MenuBook, Amber700, ModuleDestination.Web("/ledger/")),
    ErpModule("daybook", "Day Book", Icons.Rounded.EventNote, Emerald700, ModuleDestination.Web("/day-book/")),
    ErpModule("vat", "VAT & Tax", Icons.Rounded.Percent, Red700, ModuleDestination.Web("/compliance/vat-dashboard/")),
    ErpModule("budget", "Budget", Icons.Rounded.PieChart, Navy700, ModuleDestination.Web("/budget/")),
    ErpModule("assets", "Assets", Icons.Rounded.Build, Amber700, ModuleDestination.Web("/assets/")),
    ErpModule("procurement", "Procurement", Icons.Rounded.AddShoppingCart, Blue700, ModuleDestination.Web("/procurement/")),
    ErpModule("crm", "CRM", Icons.Rounded.Hub, Emerald700, ModuleDestination.Web("/crm/")),
)

/** Absolute URL for a web-module [Web] destination. */
fun ModuleDestination.Web.absoluteUrl(): String = WEB_BASE_URL + path

/**
 * Fields are passed positionally, so this order must match ModuleTile's constructor parameters; if
 * two same-typed parameters were swapped there, this would still compile and put values in the
 * wrong slots. badge defaults to null when the caller supplies none.
 */
fun ErpModule.asModuleTile(badge: String? = null) = ModuleTile(
    id, label, icon, accent, badge, isWeb,
)
