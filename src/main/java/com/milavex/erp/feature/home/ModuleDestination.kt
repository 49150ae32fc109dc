package com.milavex.erp.feature.home

/** Where tapping a module opens — a native screen or a web path. */
sealed interface ModuleDestination {
    /**
     * Native destinations carry no arguments, so each is a single object; only Web holds data.
     */
    data object Vouchers : ModuleDestination
    data object Approvals : ModuleDestination
    data object Reports : ModuleDestination
    data object Settings : ModuleDestination

    /** A destination opened as a web page at [path]. */
    data class Web(val path: String) : ModuleDestination
}
