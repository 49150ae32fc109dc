package com.milavex.erp.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached chart-of-accounts row. */
@Entity(tableName = "accounts")
data class AccountEntity(
    @PrimaryKey val id: Long,
    val code: String,
    val name: String,
    val type: String,
    /** Balance stored as a string. */
    val balance: String,
    /** True when the account takes postings (it has no children). */
    val isLeaf: Boolean,
    val isActive: Boolean,
    val updatedAt: Long = 0,
)
