/*
 * Table-driven checks of the string-to-enum mappers and the approval conversions. Each test builds
 * an expected map and compares it with the same keys run through the mapper, so a failure shows
 * every mismatched input at once.
 */
package com.milavex.erp.core.data.mapper

import com.milavex.erp.core.model.document.DocumentStatus
import com.milavex.erp.core.model.document.DocumentType
import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.dto.ApprovalDto
import org.junit.Assert.assertEquals
import org.junit.Test

class MappersTest {
    @Test
    fun documentTypesMatchCodesAndNamesInAnyCase() {
        // Short codes and enum names both match in any case, as rcp, Cash_Purchase and Pr show. An
        // unrecognised code such as GRN, and an empty code, both give UNKNOWN.
        val expected = mapOf(
            "rcp" to DocumentType.RECEIPT,
            "Cash_Purchase" to DocumentType.CASH_PURCHASE,
            "csl" to DocumentType.CASH_SALE,
            "SPY" to DocumentType.PAYMENT,
            "payslip" to DocumentType.PAYSLIP,
            "Pr" to DocumentType.PURCHASE_REQUISITION,
            "purchase_order" to DocumentType.PURCHASE_ORDER,
            "GRN" to DocumentType.UNKNOWN,
            "" to DocumentType.UNKNOWN,
        )
        assertEquals(expected, expected.mapValues { it.key.toDocumentType() })
    }

    @Test
    fun statusesCollapseTheVoidSpellingsAndDefaultToUnknown() {
        // void, Cancelled and VOIDED all give VOID, while a word outside the known set, such as
        // archived, gives UNKNOWN.
        val expected = mapOf(
            "void" to DocumentStatus.VOID,
            "Cancelled" to DocumentStatus.VOID,
            "VOIDED" to DocumentStatus.VOID,
            "cleared" to DocumentStatus.CLEARED,
            "Overdue" to DocumentStatus.OVERDUE,
            "archived" to DocumentStatus.UNKNOWN,
        )
        assertEquals(expected, expected.mapValues { it.key.toDocumentStatus() })
    }

    @Test
    fun serverApprovalsArePendingWhileCachedOnesKeepTheirStoredStatus() {
        val dto = ApprovalDto(id = 7, documentType = "inv", documentRef = "INV-7", amount = "1250.50", ageDays = 3)
        // A DTO from the server maps to PENDING, its inv code maps to INVOICE, and its amount
        // string is parsed into Money.
        val fromServer = dto.toModel()
        assertEquals(DocumentStatus.PENDING, fromServer.status)
        assertEquals(DocumentType.INVOICE, fromServer.documentType)
        assertEquals(Money.of("1250.50"), fromServer.amount)
        // An entity cached from the DTO maps back to the same model. An entity whose stored status
        // is approved keeps APPROVED, so the entity mapper reads the stored status instead of
        // forcing pending.
        val cached = dto.toEntity(updatedAt = 1L)
        assertEquals(fromServer, cached.toModel())
        assertEquals(DocumentStatus.APPROVED, cached.copy(status = "approved").toModel().status)
    }
}
