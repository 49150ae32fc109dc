package com.milavex.erp.core.model.document

/**
 * Lifecycle status shared across all document types.
 */
enum class DocumentStatus { DRAFT, PENDING, APPROVED, REJECTED, POSTED, CLEARED, VOID, OVERDUE, UNKNOWN }
