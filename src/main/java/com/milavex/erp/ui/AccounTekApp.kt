/*
 * Shows a blank background while the session restores, the login screen when signed out, and
 * otherwise a shell whose bottom bar and navigation host share one NavHostController. Bottom-bar
 * taps and Home's module shortcuts go through switchTab, which keeps a saved back stack per tab.
 * Web modules push a "web" route whose title and path travel as encoded query arguments. The
 * caller's pending approval count feeds the Approvals tab's badge.
 */
package com.milavex.erp.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.milavex.erp.core.model.session.SessionState
import com.milavex.erp.feature.approvals.ApprovalsRoute
import com.milavex.erp.feature.auth.LoginRoute
import com.milavex.erp.feature.home.ErpModules
import com.milavex.erp.feature.home.HomeRoute
import com.milavex.erp.feature.home.ModuleDestination
import com.milavex.erp.feature.money.MoneyRoute
import com.milavex.erp.feature.more.MoreRoute
import com.milavex.erp.feature.reports.ReportsRoute
import com.milavex.erp.feature.web.WebRoute

/**
 * The registered route pattern and openWebModule's navigation string both build on this base, so
 * the two must stay in step.
 */
private const val WEB_ROUTE = "web"

@Composable
fun AccounTekApp(sessionState: SessionState, pendingApprovals: Int) {
    when (sessionState) {
        // An empty background stops the login screen or the shell from showing before the session
        // state is known.
        SessionState.Restoring -> Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
        SessionState.SignedOut -> LoginRoute()
        is SessionState.SignedIn -> AccounTekShell(pendingApprovals)
    }
}

@Composable
private fun AccounTekShell(pendingApprovals: Int) {
    val navController = rememberNavController()
    // Read as state, so the shell recomposes on each navigation and the bar's selection follows
    // the back stack; it is null until the graph has an entry, which leaves no item selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route

    // Modules that have a tab reuse switchTab, landing on that tab's saved stack instead of
    // stacking a second copy; only Web destinations open the web route, with a title found from
    // their path.
    val openModule: (ModuleDestination) -> Unit = { destination ->
        when (destination) {
            ModuleDestination.Vouchers -> navController.switchTab(Destination.MONEY.route)
            ModuleDestination.Reports -> navController.switchTab(Destination.REPORTS.route)
            ModuleDestination.Approvals -> navController.switchTab(Destination.APPROVALS.route)
            ModuleDestination.Settings -> navController.switchTab(Destination.MORE.route)
            is ModuleDestination.Web -> navController.openWebModule(
                title = moduleTitleFor(destination.path),
                path = destination.path,
            )
        }
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0),
        bottomBar = {
            NavigationBar {
                // One item per Destination entry, in declaration order; selection compares the
                // current route pattern with each item's route.
                Destination.entries.forEach { destination ->
                    NavigationBarItem(
                        selected = currentRoute == destination.route,
                        onClick = { navController.switchTab(destination.route) },
                        icon = { DestinationIcon(destination, pendingApprovals) },
                    )
                }
            }
        },
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Destination.HOME.route,
            modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding),
        ) {
            // Only Home gets openModule and can switch tabs from its content; Reports, More and
            // web pages can only open web modules.
            composable(Destination.HOME.route) { HomeRoute(onOpenModule = openModule) }
            composable(Destination.MONEY.route) { MoneyRoute() }
            composable(Destination.REPORTS.route) { ReportsRoute(onOpenModule = navController::openWebModule) }
            composable(Destination.APPROVALS.route) { ApprovalsRoute() }
            composable(Destination.MORE.route) { MoreRoute(onOpenModule = navController::openWebModule) }
            // Both arguments have defaults, so an entry missing them gets an empty title and the
            // path "/".
            composable(
                route = "$WEB_ROUTE?title={title}&path={path}",
                arguments = listOf(
                    navArgument("title") { defaultValue = "" },
                    navArgument("path") { defaultValue = "/" },
                ),
            ) {
                WebRoute(
                    onOpenModule = navController::openWebModule,
                    // A pop, not switchTab: switchTab would restore this page as Home's saved stack.
                    onBackToHome = { navController.popBackStack(Destination.HOME.route, inclusive = false) },
                )
            }
        }
    }
}

/**
 * Takes the label of the first Web module whose path matches exactly; a path with no such module
 * gets "Web ERP".
 */
private fun moduleTitleFor(path: String): String =
    ErpModules.firstOrNull { (it.destination as? ModuleDestination.Web)?.path == path }?.label ?: "Web ERP"

private fun NavHostController.openWebModule(title: String, path: String) {
    // Encoding stops "&", "?" or "=" in a title or path from splitting the route's query, e.g.
    // path "/a?b=1" becomes "%2Fa%3Fb%3D1". Uri.encode writes a space as "%20", which the route
    // decodes; URLEncoder's "+" would stay a "+".
    val encTitle = Uri.encode(title)
    val encPath = Uri.encode(path)
    // With launchSingleTop, opening a module while a web page is on top reuses that entry with the
    // new title and path instead of stacking another.
    navigate("$WEB_ROUTE?title=$encTitle&path=$encPath") { launchSingleTop = true }
}

@Composable
private fun DestinationIcon(destination: Destination, pendingApprovals: Int) {
    // The badge appears only for a positive count; zero or a negative count leaves the plain icon.
    if (destination == Destination.APPROVALS && pendingApprovals > 0) {
        BadgedBox(badge = { Badge { Text(pendingApprovals.toString()) } }) {
            Icon(destination.icon, contentDescription = null)
        }
    } else {
        Icon(destination.icon, contentDescription = null)
    }
}

// Pops back to the graph's start destination, saving and restoring each tab's state.
private fun NavHostController.switchTab(route: String) {
    navigate(route) {
        // Popping to the start destination leaves only Home under the chosen tab; saveState keeps
        // the popped tab's stack for later.
        popUpTo(graph.findStartDestination().id) { saveState = true }
        // Tapping the tab already shown does not push a duplicate.
        launchSingleTop = true
        // Returns to the stack saved when this tab was last left, including pages pushed on top of
        // it.
        restoreState = true
    }
}
