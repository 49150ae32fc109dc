package com.milavex.erp.feature.approvals

import com.milavex.erp.core.model.document.ApprovalItem

/** A chosen decision on an approval, awaiting confirmation. */
internal data class PendingDecision(val approval: ApprovalItem, val approve: Boolean)
