package com.milavex.erp.core.model.document

import com.milavex.erp.core.model.money.Money

/** One row of the pending-approvals queue: a document awaiting action. */
data class ApprovalItem(
    val id: Long,
    val documentType: DocumentType,
    val reference: String,
    val partyName: String,
    val amount: Money,
    val submittedBy: String,
    val submittedOn: String,
    val ageDays: Int,
    val status: DocumentStatus = DocumentStatus.PENDING,
)
