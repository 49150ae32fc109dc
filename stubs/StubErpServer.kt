// Stand-in for the ERP API server (NOT the real server), used by the tests and the start command.
// Serves every endpoint that AccounTekApi and TokenRefreshApi call on 127.0.0.1, computing each answer
// from the in-memory Ledger seeded from stubs/erp-seed.json. Run by hand: main() prints the base URL.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.util.Base64

class StubErpServer(
    seed: File = File("stubs/erp-seed.json"),
    private val accessTtlSeconds: Long = System.getProperty("stub.accessTtlSeconds")?.toLongOrNull() ?: 900,
) {
    private val ledger = Ledger(seed)
    private val random = SecureRandom()
    /** Access token -> user and expiry (epoch millis). */
    private val access = mutableMapOf<String, Pair<User, Long>>()
    private val refresh = mutableMapOf<String, User>()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): StubErpServer {
        val port = System.getProperty("stub.port")?.toIntOrNull() ?: 0
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** Marks every access token issued so far as expired; refresh tokens stay valid. */
    @Synchronized
    fun expireAccessTokens() {
        access.replaceAll { _, v -> v.first to 0L }
    }

    /** PENDING, APPROVED or REJECTED. */
    @Synchronized
    fun approvalStatus(id: Long): String = ledger.approvals.first { it.id == id }.status

    /** The status of the voucher numbered [voucherNumber] (e.g. "BILL-0004"), or null if there is none. */
    @Synchronized
    fun voucherStatus(voucherNumber: String): String? = ledger.vouchers.find { it.number == voucherNumber }?.status

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { route(ex) }
        } catch (e: ApiError) {
            e.status to error(e.status, e.message ?: "")
        } catch (e: IllegalArgumentException) {
            400 to error(400, "Malformed request: ${e.message}")
        } catch (e: Exception) {
            500 to error(500, "Server error: $e")
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun error(status: Int, message: String) = buildJsonObject {
        put("error", buildJsonObject { put("status_code", status); put("message", message) })
    }

    private fun route(ex: HttpExchange): Pair<Int, JsonElement> {
        val path = ex.requestURI.path.let { if (it.endsWith("/")) it else "$it/" }
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        fun body(): JsonObject = Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString().ifBlank { "{}" }).jsonObject
        fun date(name: String, default: LocalDate) = query[name]?.takeIf { it.isNotBlank() }?.let { parseDate(it) } ?: default
        val today = LocalDate.now()
        val decideId = Regex("/api/approvals/(\\d+)/decide/").matchEntire(path)?.groupValues?.get(1)?.toLong()
        return when ("${ex.requestMethod} $path") {
            "POST /api/auth/login/" -> {
                val b = body()
                val user = ledger.users.find { it.username == b.str("username") && it.password == b.str("password") }
                    ?: throw ApiError(401, "Invalid username or password.")
                if (user.otp != null && b.str("otp") != user.otp) throw ApiError(401, "A valid one-time code is required.")
                200 to issue(user)
            }
            "POST /api/auth/refresh/" -> {
                val user = refresh.remove(body().str("refresh") ?: "") ?: throw ApiError(401, "Invalid or expired refresh token.")
                200 to issue(user)
            }
            "GET /api/me/" -> {
                val user = user(ex)
                200 to buildJsonObject {
                    put("id", user.id)
                    put("username", user.username)
                    put("first_name", user.firstName)
                    put("last_name", user.lastName)
                    put("entity", ledger.entity)
                    put("is_superuser", user.isSuperuser)
                }
            }
            "GET /api/accounts/" -> {
                user(ex)
                200 to page(path, query, ledger.accounts.sortedBy { it.code }.map {
                    buildJsonObject {
                        put("id", it.id)
                        put("code", it.code)
                        put("name", it.name)
                        put("account_type", it.type)
                        put("is_leaf", it.isLeaf)
                        put("is_active", it.isActive)
                    }
                })
            }
            "GET /api/transactions/" -> {
                user(ex)
                200 to page(path, query, ledger.vouchers.sortedWith(compareBy({ it.date }, { it.id })).reversed().map { it.toJson() })
            }
            "POST /api/transactions/" -> {
                user(ex)
                201 to ledger.post(body()).toJson()
            }
            "GET /api/approvals/" -> {
                user(ex)
                val status = query["status"]
                200 to JsonArray(ledger.approvals.filter { status == null || it.status == status.uppercase() }.map { it.toJson() })
            }
            "GET /api/reports/trial-balance/" -> {
                user(ex)
                200 to ledger.trialBalance(date("as_of", today))
            }
            "GET /api/reports/balance-sheet/" -> {
                user(ex)
                200 to ledger.balanceSheet(date("as_of", today))
            }
            "GET /api/reports/income-statement/" -> {
                user(ex)
                val to = date("to_date", today)
                200 to ledger.incomeStatement(date("from_date", to.withDayOfYear(1)), to)
            }
            "GET /api/reports/cash-flow/" -> {
                user(ex)
                val to = date("to_date", today)
                200 to ledger.cashFlow(date("from_date", to.withDayOfYear(1)), to)
            }
            "GET /api/reports/receivables-aging/" -> {
                user(ex)
                200 to ledger.aging(date("as_of", today), "RECEIVABLE", "customer_name")
            }
            "GET /api/reports/payables-aging/" -> {
                user(ex)
                200 to ledger.aging(date("as_of", today), "PAYABLE", "vendor_name")
            }
            "POST /api/sso/launch/" -> {
                user(ex)
                val next = body().str("next") ?: "/"
                200 to buildJsonObject { put("url", baseUrl + "web" + next.let { if (it.startsWith("/")) it else "/$it" } + "?ticket=" + token()) }
            }
            else -> if (ex.requestMethod == "POST" && decideId != null) {
                user(ex)
                val key = ex.requestHeaders.getFirst("Idempotency-Key")
                200 to ledger.decide(decideId, key, body().str("decision"))
            } else {
                throw ApiError(404, "Not found: ${ex.requestMethod} $path")
            }
        }
    }

    /** The user of a valid, unexpired access token in the Authorization header; 401 otherwise. */
    private fun user(ex: HttpExchange): User {
        val header = ex.requestHeaders.getFirst("Authorization") ?: throw ApiError(401, "Authentication credentials were not provided.")
        val (user, expiry) = access[header.removePrefix("Bearer ").trim()] ?: throw ApiError(401, "Invalid access token.")
        if (System.currentTimeMillis() >= expiry) throw ApiError(401, "Access token has expired.")
        return user
    }

    private fun issue(user: User): JsonObject {
        val a = token()
        val r = token()
        access[a] = user to System.currentTimeMillis() + accessTtlSeconds * 1000
        refresh[r] = user
        return buildJsonObject {
            put("access", a)
            put("refresh", r)
        }
    }

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun page(path: String, query: Map<String, String>, items: List<JsonObject>): JsonObject {
        val n = query["page"]?.toIntOrNull() ?: 1
        val pages = maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE)
        if (n < 1 || n > pages) throw ApiError(404, "Invalid page.")
        fun url(p: Int) = baseUrl + path.removePrefix("/") + "?page=$p"
        return buildJsonObject {
            put("count", items.size)
            put("next", if (n < pages) url(n + 1) else null)
            put("previous", if (n > 1) url(n - 1) else null)
            put("results", JsonArray(items.subList((n - 1) * PAGE_SIZE, minOf(items.size, n * PAGE_SIZE))))
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/** Starts the stand-in server by hand, prints its base URL and blocks. */
fun main() {
    val server = StubErpServer().start()
    println("Stand-in ERP API server at ${server.baseUrl}")
    Thread.currentThread().join()
}
