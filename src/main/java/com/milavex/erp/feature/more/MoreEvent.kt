package com.milavex.erp.feature.more

/** One-off messages for the More screen, shown once in a snackbar. */
sealed interface MoreEvent {
    data class Message(val text: String) : MoreEvent
}
