/*
 * Turns each document type into a display label and a short code through two when expressions that
 * cover every constant, so a new DocumentType constant fails to compile until both gain a branch.
 */
package com.milavex.erp.core.model.document

/** Human label for a document type. */
fun DocumentType.displayName(): String = when (this) {
    DocumentType.JOURNAL -> "Journal"
    DocumentType.RECEIPT -> "Receipt"
    DocumentType.PAYMENT -> "Payment"
    DocumentType.CONTRA -> "Contra"
    DocumentType.CASH_SALE -> "Cash sale"
    DocumentType.CASH_PURCHASE -> "Cash purchase"
    DocumentType.INVOICE -> "Invoice"
    DocumentType.BILL -> "Bill"
    DocumentType.PURCHASE_ORDER -> "Purchase order"
    DocumentType.PURCHASE_REQUISITION -> "Requisition"
    DocumentType.PAYSLIP -> "Payslip"
    // UNKNOWN, which stands for any other kind, is labelled "Voucher" rather than "Unknown".
    DocumentType.UNKNOWN -> "Voucher"
}

/** Short code for a document type. */
fun DocumentType.shortCode(): String = when (this) {
    DocumentType.JOURNAL -> "JV"
    DocumentType.RECEIPT -> "RV"
    DocumentType.PAYMENT -> "PV"
    DocumentType.CONTRA -> "CV"
    DocumentType.CASH_SALE -> "CS"
    DocumentType.CASH_PURCHASE -> "CP"
    DocumentType.INVOICE -> "INV"
    DocumentType.BILL -> "BILL"
    DocumentType.PURCHASE_ORDER -> "PO"
    DocumentType.PURCHASE_REQUISITION -> "PR"
    DocumentType.PAYSLIP -> "PAY"
    // Codes range from two to four letters, so their width is not fixed; UNKNOWN gets the generic
    // DOC.
    DocumentType.UNKNOWN -> "DOC"
}
