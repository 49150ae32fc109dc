package com.milavex.erp.feature.approvals

/** One-off messages for the approvals screen, shown once in a snackbar. */
sealed interface ApprovalEvent {
    /** The outcome of a decision, or why a refresh or decision failed. */
    data class Message(val text: String) : ApprovalEvent
}
