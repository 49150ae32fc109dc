// Stand-in for the ERP API server (NOT the real server), used by the tests and the start command:
// the in-memory ledger behind StubErpServer, seeded from stubs/erp-seed.json. Every answer is
// computed here from accounts, vouchers with debit and credit lines, and approvals.
package stubs

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json

/** An error answered as `{"error": {"status_code", "message"}}` with [status]. */
class ApiError(val status: Int, message: String) : RuntimeException(message)

class Account(val id: Long, val code: String, val name: String, val type: String, val isLeaf: Boolean, val isActive: Boolean)

class Line(val account: Account, val isDebit: Boolean, val amount: BigDecimal, val party: String?)

class Voucher(
    val id: Long,
    val number: String,
    val type: String,
    val date: LocalDate,
    val narration: String,
    var status: String,
    val lines: List<Line>,
) {
    val total: BigDecimal get() = lines.filter { it.isDebit }.sumOf { it.amount }
}

class Approval(val id: Long, val voucher: Voucher, val documentType: String, val submittedBy: String, val submittedOn: LocalDate) {
    var status = "PENDING"
}

class User(
    val id: Long,
    val username: String,
    val password: String,
    val otp: String?,
    val firstName: String,
    val lastName: String,
    val isSuperuser: Boolean,
)

fun money(v: BigDecimal): String = v.setScale(2, RoundingMode.HALF_UP).toPlainString()

fun JsonObject.str(name: String): String? = this[name]?.jsonPrimitive?.contentOrNull

private val ASSET_CURRENT = setOf("BANK", "PETTY_CASH", "RECEIVABLE", "CURRENT_ASSET")
private val LIABILITY_CURRENT = setOf("PAYABLE", "CURRENT_LIABILITY")
private val CASH = setOf("BANK", "PETTY_CASH")

class Ledger(seed: File) {
    val entity: JsonObject
    val users: List<User>
    val accounts: List<Account>
    val vouchers = mutableListOf<Voucher>()
    val approvals = mutableListOf<Approval>()
    private val counters = mutableMapOf<String, Int>()
    private val decisions = mutableMapOf<String, JsonObject>()

    init {
        val root = Json.parseToJsonElement(seed.readText()).jsonObject
        val today = LocalDate.now()
        entity = root.getValue("entity").jsonObject
        users = root.getValue("users").jsonArray.map {
            val u = it.jsonObject
            User(
                u.str("id")!!.toLong(), u.str("username")!!, u.str("password")!!, u.str("otp"),
                u.str("first_name") ?: "", u.str("last_name") ?: "", u["is_superuser"]?.jsonPrimitive?.booleanOrNull ?: false,
            )
        }
        accounts = root.getValue("accounts").jsonArray.map {
            val a = it.jsonObject
            Account(
                a.str("id")!!.toLong(), a.str("code")!!, a.str("name")!!, a.str("account_type")!!,
                a["is_leaf"]!!.jsonPrimitive.booleanOrNull!!, a["is_active"]!!.jsonPrimitive.booleanOrNull!!,
            )
        }
        val parties = (root.getValue("customers").jsonArray + root.getValue("vendors").jsonArray).map { it.jsonPrimitive.content }
        root.getValue("vouchers").jsonArray.forEach {
            val v = it.jsonObject
            val lines = v.getValue("lines").jsonArray.map { l ->
                val o = l.jsonObject
                val party = o.str("party")?.also { p -> require(p in parties) { "unknown party $p" } }
                val account = accounts.first { a -> a.code == o.str("account") }
                Line(account, o.str("debit") != null, BigDecimal(o.str("debit") ?: o.str("credit")), party)
            }
            val voucher = add(v.str("type")!!, today.minusDays(v.str("days_ago")!!.toLong()), v.str("narration") ?: "", v.str("status")!!, lines)
            v["approval"]?.jsonObject?.let { a ->
                approvals += Approval(
                    approvals.size + 1L, voucher, a.str("document_type")!!, a.str("submitted_by")!!,
                    today.minusDays(a.str("submitted_days_ago")!!.toLong()),
                )
            }
        }
    }

    /** Checks that [lines] balance on postable accounts, then numbers and stores the voucher. */
    private fun add(type: String, date: LocalDate, narration: String, status: String, lines: List<Line>): Voucher {
        if (lines.none { it.isDebit } || lines.none { !it.isDebit }) {
            throw ApiError(400, "A transaction needs at least one debit and one credit line.")
        }
        lines.forEach {
            if (!it.account.isLeaf || !it.account.isActive) {
                throw ApiError(400, "Account ${it.account.code} ${it.account.name} does not accept postings.")
            }
        }
        val debit = lines.filter { it.isDebit }.sumOf { it.amount }
        val credit = lines.filter { !it.isDebit }.sumOf { it.amount }
        if (debit.compareTo(credit) != 0) {
            throw ApiError(400, "Debits (${money(debit)}) and credits (${money(credit)}) do not balance.")
        }
        val prefix = when (type.uppercase()) {
            "JE", "JOURNAL" -> "JV"
            "RCP", "RECEIPT" -> "RV"
            "PAY", "PAYMENT" -> "PV"
            "INV", "INVOICE" -> "INV"
            "BIL", "BILL" -> "BILL"
            "CTR", "CONTRA" -> "CV"
            else -> "DOC"
        }
        val n = (counters[prefix] ?: 0) + 1
        counters[prefix] = n
        return Voucher(vouchers.size + 1L, "%s-%04d".format(prefix, n), type, date, narration, status, lines)
            .also { vouchers += it }
    }

    /** POST api/transactions/: validates the body and adds a POSTED voucher to the ledger. */
    fun post(body: JsonObject): Voucher {
        val type = body.str("transaction_type")?.takeIf { it.isNotBlank() }
            ?: throw ApiError(400, "transaction_type is required.")
        val date = parseDate(body.str("transaction_date") ?: throw ApiError(400, "transaction_date is required."))
        val lines = (body["line_items"] as? JsonArray ?: throw ApiError(400, "line_items are required.")).map {
            val o = it.jsonObject
            val id = o.str("account")
            val account = accounts.find { a -> a.id.toString() == id } ?: throw ApiError(400, "Account $id does not exist.")
            val text = o.str("amount")
            val amount = text?.toBigDecimalOrNull()
            if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
                throw ApiError(400, "Amount must be a positive number with at most 2 decimals, not '$text'.")
            }
            Line(account, o["is_debit"]?.jsonPrimitive?.booleanOrNull ?: throw ApiError(400, "is_debit is required."), amount, null)
        }
        return add(type, date, body.str("narration") ?: "", "POSTED", lines)
    }

    /** Applies a decision once per [key]: a repeat with the same key answers the first result again. */
    fun decide(id: Long, key: String?, decision: String?): JsonObject {
        key?.let { decisions[it] }?.let { return it }
        val approval = approvals.find { it.id == id } ?: throw ApiError(404, "Approval $id not found.")
        val status = when (decision?.uppercase()) {
            "APPROVE" -> "APPROVED"
            "REJECT" -> "REJECTED"
            else -> throw ApiError(400, "decision must be APPROVE or REJECT.")
        }
        if (approval.status != "PENDING") throw ApiError(409, "Approval $id has already been ${approval.status.lowercase()}.")
        approval.status = status
        approval.voucher.status = if (status == "APPROVED") "POSTED" else "REJECTED"
        return approval.toJson().also { if (key != null) decisions[key] = it }
    }

    /** Debit and credit totals per account over POSTED vouchers dated from..to (from null: all before). */
    private fun sums(from: LocalDate?, to: LocalDate): Map<Account, Pair<BigDecimal, BigDecimal>> =
        vouchers.filter { it.status == "POSTED" && it.date <= to && (from == null || it.date >= from) }
            .flatMap { it.lines }
            .groupBy { it.account }
            .mapValues { (_, ls) ->
                ls.filter { it.isDebit }.sumOf { it.amount } to ls.filter { !it.isDebit }.sumOf { it.amount }
            }
            .toSortedMap(compareBy { it.code })

    private fun line(a: Account, balance: BigDecimal) = buildJsonObject {
        put("account_code", a.code)
        put("account_name", a.name)
        put("account_type", a.type)
        put("balance", money(balance))
    }

    fun trialBalance(asOf: LocalDate) = JsonArray(
        sums(null, asOf).map { (a, dc) ->
            buildJsonObject {
                put("account_code", a.code)
                put("account_name", a.name)
                put("account_type", a.type)
                put("debit", money(dc.first))
                put("credit", money(dc.second))
                put("balance", money(dc.first - dc.second))
            }
        },
    )

    fun balanceSheet(asOf: LocalDate): JsonObject {
        val s = sums(null, asOf)
        fun debitBalance(types: Set<String>) = s.filterKeys { it.type in types }.mapValues { it.value.first - it.value.second }
        fun creditBalance(types: Set<String>) = s.filterKeys { it.type in types }.mapValues { it.value.second - it.value.first }
        fun section(current: Map<Account, BigDecimal>, nonCurrent: Map<Account, BigDecimal>) = buildJsonObject {
            put("current", JsonArray(current.map { line(it.key, it.value) }))
            put("non_current", JsonArray(nonCurrent.map { line(it.key, it.value) }))
            put("total", money(current.values.sumOf { it } + nonCurrent.values.sumOf { it }))
        }
        val assetsCurrent = debitBalance(ASSET_CURRENT)
        val assetsNon = debitBalance(setOf("NON_CURRENT_ASSET"))
        val liabCurrent = creditBalance(LIABILITY_CURRENT)
        val liabNon = creditBalance(setOf("NON_CURRENT_LIABILITY"))
        val equity = creditBalance(setOf("EQUITY"))
        val retained = creditBalance(setOf("REVENUE", "EXPENSE")).values.sumOf { it }
        val totalAssets = assetsCurrent.values.sumOf { it } + assetsNon.values.sumOf { it }
        val totalEquity = equity.values.sumOf { it } + retained
        val totalLe = liabCurrent.values.sumOf { it } + liabNon.values.sumOf { it } + totalEquity
        return buildJsonObject {
            put("as_of", asOf.toString())
            put("assets", section(assetsCurrent, assetsNon))
            put("liabilities", section(liabCurrent, liabNon))
            put(
                "equity",
                buildJsonObject {
                    put("accounts", JsonArray(equity.map { line(it.key, it.value) }))
                    put("retained_earnings", money(retained))
                    put("total", money(totalEquity))
                },
            )
            put("total_liabilities_and_equity", money(totalLe))
            put("balance_check", money(totalAssets - totalLe))
        }
    }

    /** Revenue (credit - debit, positive) then expense lines (negative) for the period. */
    fun incomeStatement(from: LocalDate, to: LocalDate) = JsonArray(
        sums(from, to).filterKeys { it.type == "REVENUE" || it.type == "EXPENSE" }.entries
            .sortedBy { (if (it.key.type == "REVENUE") "0" else "1") + it.key.code }
            .map { (a, dc) ->
                buildJsonObject {
                    put("account_code", a.code)
                    put("account_name", a.name)
                    put("amount", money(dc.second - dc.first))
                }
            },
    )

    fun cashFlow(from: LocalDate, to: LocalDate): JsonObject {
        val before = sums(null, from.minusDays(1))
        val during = sums(from, to)
        val zero = BigDecimal.ZERO to BigDecimal.ZERO
        var opening = BigDecimal.ZERO
        var closing = BigDecimal.ZERO
        val rows = accounts.filter { it.type in CASH && it.isLeaf }.sortedBy { it.code }.map { a ->
            val (bd, bc) = before[a] ?: zero
            val (inflows, outflows) = during[a] ?: zero
            val open = bd - bc
            val close = open + inflows - outflows
            opening += open
            closing += close
            buildJsonObject {
                put("account_code", a.code)
                put("account_name", a.name)
                put("opening", money(open))
                put("inflows", money(inflows))
                put("outflows", money(outflows))
                put("closing", money(close))
            }
        }
        return buildJsonObject {
            put("from_date", from.toString())
            put("to_date", to.toString())
            put("opening_cash", money(opening))
            put("closing_cash", money(closing))
            put("net_cash_movement", money(closing - opening))
            put("bank_accounts", JsonArray(rows))
        }
    }

    /**
     * Open items per party on [type] lines: the adding side opens an item at its date, the other
     * side settles the oldest items first. Items are bucketed by their age in days at [asOf].
     */
    fun aging(asOf: LocalDate, type: String, nameKey: String): JsonArray {
        val addsOnDebit = type == "RECEIVABLE"
        val entries = vouchers.filter { it.status == "POSTED" && it.date <= asOf }
            .sortedWith(compareBy({ it.date }, { it.id }))
            .flatMap { v -> v.lines.filter { it.account.type == type && it.party != null }.map { v.date to it } }
        val rows = entries.groupBy { it.second.party!! }.toSortedMap().mapNotNull { (party, items) ->
            val open = mutableListOf<Pair<LocalDate, Array<BigDecimal>>>()
            items.forEach { (date, l) ->
                if (l.isDebit == addsOnDebit) {
                    open += date to arrayOf(l.amount)
                } else {
                    var rest = l.amount
                    open.filter { it.second[0].signum() > 0 }.forEach {
                        val take = rest.min(it.second[0])
                        it.second[0] -= take
                        rest -= take
                    }
                    if (rest.signum() > 0) open += date to arrayOf(rest.negate())
                }
            }
            val buckets = Array(5) { BigDecimal.ZERO }
            open.forEach { (date, left) ->
                val age = ChronoUnit.DAYS.between(date, asOf)
                val i = when {
                    age <= 30 -> 0
                    age <= 60 -> 1
                    age <= 90 -> 2
                    age <= 120 -> 3
                    else -> 4
                }
                buckets[i] += left[0]
            }
            if (buckets.all { it.signum() == 0 }) return@mapNotNull null
            buildJsonObject {
                put(nameKey, party)
                put("total_outstanding", money(buckets.sumOf { it }))
                listOf("current", "days_30", "days_60", "days_90", "over_90").forEachIndexed { i, k -> put(k, money(buckets[i])) }
            }
        }
        return JsonArray(rows)
    }
}

fun Approval.toJson() = buildJsonObject {
    put("id", id)
    put("document_type", documentType)
    put("document_ref", voucher.number)
    put("party_name", voucher.lines.firstNotNullOfOrNull { it.party } ?: "")
    put("amount", money(voucher.total))
    put("submitted_by", submittedBy)
    put("submitted_on", submittedOn.toString())
    put("age_days", ChronoUnit.DAYS.between(submittedOn, LocalDate.now()))
}

fun Voucher.toJson() = buildJsonObject {
    put("id", id)
    put("transaction_number", "TXN-%05d".format(id))
    put("voucher_number", number)
    put("transaction_type", type)
    put("transaction_date", date.toString())
    put("narration", narration)
    put("total_amount", money(total))
    put("status", status)
}

fun parseDate(text: String): LocalDate =
    runCatching { LocalDate.parse(text) }.getOrElse { throw ApiError(400, "Invalid date '$text'; use yyyy-MM-dd.") }
