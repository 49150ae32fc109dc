package com.milavex.erp.core.database.entity

/** A cached transaction row. */
data class TransactionEntity(
    val id: Long,
    val reference: String,
    val type: String,
    val date: String,
    val narration: String,
    /** Amount stored as a string. */
    val amount: String,
    val debitAccount: String,
    val creditAccount: String,
    val status: String,
    val updatedAt: Long = 0,
)
