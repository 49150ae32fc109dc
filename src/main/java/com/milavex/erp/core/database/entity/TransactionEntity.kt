package com.milavex.erp.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached transaction row. */
@Entity(tableName = "transactions")
data class TransactionEntity(
    @PrimaryKey val id: Long,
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
