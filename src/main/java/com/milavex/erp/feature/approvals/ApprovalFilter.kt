/*
 * Decides which document types each queue filter accepts; ALL accepts every type, and OTHERS
 * accepts exactly the types that neither PAYMENTS nor INVOICES accepts.
 */
package com.milavex.erp.feature.approvals

import com.milavex.erp.core.model.document.DocumentType

/** Client-side segmentation of the queue by role of the document. */
enum class ApprovalFilter(val label: String) {
    ALL("All"),
    PAYMENTS("Payments"),
    INVOICES("Invoices"),
    OTHERS("Others");

    fun matches(type: DocumentType): Boolean = when (this) {
        ALL -> true
        PAYMENTS -> type == DocumentType.PAYMENT || type == DocumentType.RECEIPT || type == DocumentType.CONTRA
        INVOICES -> type == DocumentType.INVOICE || type == DocumentType.BILL
        // Kept as the complement of the two lists above, so each type falls under exactly one
        // filter besides ALL.
        OTHERS -> type != DocumentType.PAYMENT && type != DocumentType.RECEIPT && type != DocumentType.CONTRA &&
            type != DocumentType.INVOICE && type != DocumentType.BILL
    }
}
