package com.milavex.erp.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached approval queue item. */
@Entity(tableName = "approvals")
data class ApprovalEntity(
    @PrimaryKey val id: Long,
    val documentType: String,
    val reference: String,
    val partyName: String,
    /** Amount stored as a string. */
    val amount: String,
    val submittedBy: String,
    val submittedOn: String,
    val ageDays: Int,
    /** PENDING until a decision is recorded locally. */
    val status: String,
    val updatedAt: Long = 0,
)
