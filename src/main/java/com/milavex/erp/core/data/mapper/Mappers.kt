package com.milavex.erp.core.data.mapper

import com.milavex.erp.core.database.entity.AccountEntity
import com.milavex.erp.core.database.entity.ApprovalEntity
import com.milavex.erp.core.database.entity.TransactionEntity
import com.milavex.erp.core.model.account.AccountRef
import com.milavex.erp.core.model.document.ApprovalItem
import com.milavex.erp.core.model.document.DocumentStatus
import com.milavex.erp.core.model.document.DocumentType
import com.milavex.erp.core.model.document.TrialBalanceRow
import com.milavex.erp.core.model.document.VoucherSummary
import com.milavex.erp.core.model.report.AgingRow
import com.milavex.erp.core.model.report.BalanceSheet
import com.milavex.erp.core.model.report.BalanceSheetSection
import com.milavex.erp.core.model.report.CashFlowAccountLine
import com.milavex.erp.core.model.report.CashFlowReport
import com.milavex.erp.core.model.report.FinancialLine
import com.milavex.erp.core.model.session.EntityRef
import com.milavex.erp.core.model.session.UserSession
import com.milavex.erp.core.network.toMoneyOrZero
import com.milavex.erp.core.network.dto.AccountDto
import com.milavex.erp.core.network.dto.AgingEntryDto
import com.milavex.erp.core.network.dto.ApprovalDto
import com.milavex.erp.core.network.dto.BalanceSheetDto
import com.milavex.erp.core.network.dto.BalanceSheetLineDto
import com.milavex.erp.core.network.dto.BalanceSheetSectionDto
import com.milavex.erp.core.network.dto.CashFlowDto
import com.milavex.erp.core.network.dto.IncomeStatementRowDto
import com.milavex.erp.core.network.dto.MeResponse
import com.milavex.erp.core.network.dto.TransactionDto
import com.milavex.erp.core.network.dto.TrialBalanceRowDto

// Mappers between network DTOs, database entities and domain models.

fun MeResponse.toSession(): UserSession = UserSession(
    userId = id,
    username = username,
    displayName = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ").ifBlank { username },
    entity = entity?.let { EntityRef(it.id, it.name, it.slug) },
    isSuperuser = isSuperuser,
)

/**
 * A blank transactionNumber makes the reference fall back to voucherNumber, so a blank number with
 * voucher "JV-7" yields "JV-7". The debit and credit accounts are set empty here, while the entity
 * mapper below carries them over.
 */
fun TransactionDto.toModel(): VoucherSummary = VoucherSummary(
    id = id,
    reference = transactionNumber.ifBlank { voucherNumber },
    type = transactionType.toDocumentType(),
    date = transactionDate,
    narration = narration,
    amount = totalAmount.toMoneyOrZero(),
    debitAccount = "",
    creditAccount = "",
    status = status.toDocumentStatus(),
)

/**
 * Copies the stored fields one to one. The amount stays text in the entity and is parsed only
 * here.
 */
fun TransactionEntity.toModel(): VoucherSummary = VoucherSummary(
    id = id,
    reference = reference,
    type = type.toDocumentType(),
    date = date,
    narration = narration,
    amount = amount.toMoneyOrZero(),
    debitAccount = debitAccount,
    creditAccount = creditAccount,
    status = status.toDocumentStatus(),
)

/**
 * Debit, credit and balance are each parsed separately. Balance is taken as given, not recomputed
 * from debit minus credit.
 */
fun TrialBalanceRowDto.toModel(): TrialBalanceRow = TrialBalanceRow(
    accountCode = accountCode,
    accountName = accountName,
    accountType = accountType,
    debit = debit.toMoneyOrZero(),
    credit = credit.toMoneyOrZero(),
    balance = balance.toMoneyOrZero(),
)

/**
 * Status is fixed to PENDING whatever the DTO holds, so every item mapped from the network shows
 * as awaiting approval.
 */
fun ApprovalDto.toModel(): ApprovalItem = ApprovalItem(
    id = id,
    documentType = documentType.toDocumentType(),
    reference = documentRef,
    partyName = partyName,
    amount = amount.toMoneyOrZero(),
    submittedBy = submittedBy,
    submittedOn = submittedOn,
    ageDays = ageDays,
    status = DocumentStatus.PENDING,
)

fun ApprovalDto.toEntity(updatedAt: Long = System.currentTimeMillis()): ApprovalEntity = ApprovalEntity(
    id = id,
    documentType = documentType,
    reference = documentRef,
    partyName = partyName,
    amount = amount,
    submittedBy = submittedBy,
    submittedOn = submittedOn,
    ageDays = ageDays,
    status = "PENDING",
    updatedAt = updatedAt,
)

/**
 * Unlike the DTO mapper, the status comes from the stored string, so whatever status was written
 * to the entity is reflected.
 */
fun ApprovalEntity.toModel(): ApprovalItem = ApprovalItem(
    id = id,
    documentType = documentType.toDocumentType(),
    reference = reference,
    partyName = partyName,
    amount = amount.toMoneyOrZero(),
    submittedBy = submittedBy,
    submittedOn = submittedOn,
    ageDays = ageDays,
    status = status.toDocumentStatus(),
)

/**
 * Matching ignores case because uppercase() is locale-independent, and it accepts a short code or
 * a full name: "inv" and "Invoice" both give INVOICE. "SPY" maps to PAYMENT, not PAYSLIP; only
 * "PAYSLIP" gives PAYSLIP. Any other value, including one with surrounding whitespace, becomes
 * UNKNOWN.
 */
fun String.toDocumentType(): DocumentType = when (uppercase()) {
    "RCP", "RECEIPT" -> DocumentType.RECEIPT
    "PAY", "PAYMENT" -> DocumentType.PAYMENT
    "JE", "JOURNAL" -> DocumentType.JOURNAL
    "BIL", "BILL" -> DocumentType.BILL
    "INV", "INVOICE" -> DocumentType.INVOICE
    "CPR", "CASH_PURCHASE" -> DocumentType.CASH_PURCHASE
    "CSL", "CASH_SALE" -> DocumentType.CASH_SALE
    "SPY" -> DocumentType.PAYMENT
    "PAYSLIP" -> DocumentType.PAYSLIP
    "CTR", "CONTRA" -> DocumentType.CONTRA
    "PR", "PURCHASE_REQUISITION" -> DocumentType.PURCHASE_REQUISITION
    "PO", "PURCHASE_ORDER" -> DocumentType.PURCHASE_ORDER
    else -> DocumentType.UNKNOWN
}

/**
 * Also case-insensitive. VOID, CANCELLED and VOIDED all collapse into VOID, while a spelling such
 * as CANCELED becomes UNKNOWN.
 */
fun String.toDocumentStatus(): DocumentStatus = when (uppercase()) {
    "DRAFT" -> DocumentStatus.DRAFT
    "PENDING" -> DocumentStatus.PENDING
    "APPROVED" -> DocumentStatus.APPROVED
    "POSTED" -> DocumentStatus.POSTED
    "OVERDUE" -> DocumentStatus.OVERDUE
    "CLEARED" -> DocumentStatus.CLEARED
    "VOID", "CANCELLED", "VOIDED" -> DocumentStatus.VOID
    "REJECTED" -> DocumentStatus.REJECTED
    else -> DocumentStatus.UNKNOWN
}

/**
 * AccountRef keeps only id, code, name and type, so isLeaf and isActive survive only through
 * toEntity.
 */
fun AccountDto.toModel(): AccountRef = AccountRef(
    id = id,
    code = code,
    name = name,
    type = accountType,
)

/**
 * Balance is always stored as "0" whatever the DTO holds.
 */
fun AccountDto.toEntity(updatedAt: Long = System.currentTimeMillis()): AccountEntity = AccountEntity(
    id = id,
    code = code,
    name = name,
    type = accountType,
    balance = "0",
    isLeaf = isLeaf,
    isActive = isActive,
    updatedAt = updatedAt,
)

fun AccountEntity.toModel(): AccountRef = AccountRef(
    id = id,
    code = code,
    name = name,
    type = type,
)

fun IncomeStatementRowDto.toFinancialLine(): FinancialLine = FinancialLine(
    accountCode = accountCode,
    accountName = accountName,
    amount = amount.toMoneyOrZero(),
)

/**
 * Has the same shape as the income statement mapper, but the line amount comes from the DTO's
 * balance field instead of amount.
 */
fun BalanceSheetLineDto.toFinancialLine(): FinancialLine = FinancialLine(
    accountCode = accountCode,
    accountName = accountName,
    amount = balance.toMoneyOrZero(),
)

/**
 * The total is copied from the DTO, not summed from the current and non-current lines.
 */
fun BalanceSheetSectionDto.toModel() = BalanceSheetSection(
    current = current.map { it.toFinancialLine() },
    nonCurrent = nonCurrent.map { it.toFinancialLine() },
    total = total.toMoneyOrZero(),
)

/**
 * Equity is flattened into three fields. balanceCheck and totalLiabilitiesAndEquity pass through
 * as reported, and nothing here checks that assets equal liabilities plus equity.
 */
fun BalanceSheetDto.toModel() = BalanceSheet(
    asOf = asOf,
    assets = assets.toModel(),
    liabilities = liabilities.toModel(),
    equityAccounts = equity.accounts.map { it.toFinancialLine() },
    retainedEarnings = equity.retainedEarnings.toMoneyOrZero(),
    totalEquity = equity.total.toMoneyOrZero(),
    totalLiabilitiesAndEquity = totalLiabilitiesAndEquity.toMoneyOrZero(),
    balanceCheck = balanceCheck.toMoneyOrZero(),
)

/**
 * netMovement comes from netCashMovement rather than closing minus opening cash. Each bank account
 * becomes one line, with its four amounts parsed separately.
 */
fun CashFlowDto.toModel() = CashFlowReport(
    fromDate = fromDate,
    toDate = toDate,
    openingCash = openingCash.toMoneyOrZero(),
    closingCash = closingCash.toMoneyOrZero(),
    netMovement = netCashMovement.toMoneyOrZero(),
    accounts = bankAccounts.map { account ->
        CashFlowAccountLine(
            accountCode = account.accountCode,
            accountName = account.accountName,
            opening = account.opening.toMoneyOrZero(),
            inflows = account.inflows.toMoneyOrZero(),
            outflows = account.outflows.toMoneyOrZero(),
            closing = account.closing.toMoneyOrZero(),
        )
    },
)

/**
 * The row total comes from totalOutstanding. The bucket values are mapped one by one and are not
 * checked to add up to it.
 */
fun AgingEntryDto.toModel(): AgingRow = AgingRow(
    party = party,
    total = totalOutstanding.toMoneyOrZero(),
    current = current.toMoneyOrZero(),
    days31To60 = days30.toMoneyOrZero(),
    days61To90 = days60.toMoneyOrZero(),
    days91To120 = days90.toMoneyOrZero(),
    over120 = over90.toMoneyOrZero(),
)
