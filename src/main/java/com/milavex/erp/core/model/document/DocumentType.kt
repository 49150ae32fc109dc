package com.milavex.erp.core.model.document

/**
 * The kind of a document. [UNKNOWN] stands for any document of another kind.
 */
enum class DocumentType {
    JOURNAL,
    RECEIPT,
    PAYMENT,
    CONTRA,
    CASH_SALE,
    CASH_PURCHASE,
    INVOICE,
    BILL,
    PURCHASE_ORDER,
    PURCHASE_REQUISITION,
    PAYSLIP,
    /**
     * Catch-all kind; it shows as "Voucher" with short code "DOC".
     */
    UNKNOWN,
}
