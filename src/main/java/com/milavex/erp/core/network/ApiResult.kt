package com.milavex.erp.core.network

import com.milavex.erp.core.model.money.Money
import com.milavex.erp.core.network.dto.ApiErrorEnvelope
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * The outcome of a server call. A [Failure] carries no data, so it is returnable as any
 * ApiResult.
 */
sealed interface ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>
    data class Failure(val message: String) : ApiResult<Nothing>
}

/** Transforms the data of a Success; a Failure passes through unchanged. */
inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(data))
    is ApiResult.Failure -> this
}

private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Runs [block] and wraps its result. An HTTP error takes its message from the `{"error": {...}}`
 * body, an I/O error gives a plain connection message, and cancellation is rethrown.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: HttpException) {
    val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
    val message = body?.let { runCatching { errorJson.decodeFromString<ApiErrorEnvelope>(it).error?.message }.getOrNull() }
    ApiResult.Failure(message?.takeIf { it.isNotBlank() } ?: "Request failed (HTTP ${e.code()}).")
} catch (e: IOException) {
    ApiResult.Failure("No connection. Check your network and try again.")
}

/** Parses a decimal amount; blank or malformed text gives [Money.ZERO]. */
fun String.toMoneyOrZero(): Money = runCatching { Money.of(trim()) }.getOrDefault(Money.ZERO)
