/*
 * Declares the Retrofit endpoints the app calls, each as a suspend function that returns the
 * decoded body, so a non-2xx reply surfaces as a thrown HttpException rather than as a return
 * value. No auth header appears here, because the OkHttp client adds the bearer token and hands
 * 401 replies to TokenAuthenticator. decideApproval is the only call that sets a header itself.
 * Accounts and transactions come back paged by page number, while approvals and the reports return
 * a plain list or a single object.
 */
package com.milavex.erp.core.network

import com.milavex.erp.core.network.dto.AccountDto
import com.milavex.erp.core.network.dto.AgingEntryDto
import com.milavex.erp.core.network.dto.ApprovalDecisionRequest
import com.milavex.erp.core.network.dto.ApprovalDto
import com.milavex.erp.core.network.dto.BalanceSheetDto
import com.milavex.erp.core.network.dto.CashFlowDto
import com.milavex.erp.core.network.dto.IncomeStatementRowDto
import com.milavex.erp.core.network.dto.LoginRequest
import com.milavex.erp.core.network.dto.MeResponse
import com.milavex.erp.core.network.dto.PageDto
import com.milavex.erp.core.network.dto.SsoLaunchRequest
import com.milavex.erp.core.network.dto.SsoLaunchResponse
import com.milavex.erp.core.network.dto.TokenPairDto
import com.milavex.erp.core.network.dto.TransactionDto
import com.milavex.erp.core.network.dto.TransactionWriteDto
import com.milavex.erp.core.network.dto.TrialBalanceRowDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The ERP server API. Paths are relative to the base URL; a null query value is left out, so the
 * server applies its default.
 */
interface AccounTekApi {
    /**
     * Before sign-in no access token is stored, so the client's interceptor sends this call
     * without an Authorization header.
     */
    @POST("api/auth/login/")
    suspend fun login(@Body body: LoginRequest): TokenPairDto

    @GET("api/me/")
    suspend fun me(): MeResponse

    /**
     * The page number is sent unchecked, and the returned PageDto has a null next on the last
     * page.
     */
    @GET("api/accounts/")
    suspend fun accounts(@Query("page") page: Int): PageDto<AccountDto>

    @GET("api/transactions/")
    suspend fun transactions(@Query("page") page: Int): PageDto<TransactionDto>

    @POST("api/transactions/")
    suspend fun createTransaction(@Body body: TransactionWriteDto): TransactionDto

    /**
     * status cannot be null here, unlike the report filters, so the query parameter is always
     * present.
     */
    @GET("api/approvals/")
    suspend fun approvals(@Query("status") status: String): List<ApprovalDto>

    /** The same [idempotencyKey] makes a repeated decision safe to resend. */
    @POST("api/approvals/{id}/decide/")
    suspend fun decideApproval(
        @Path("id") id: Long,
        @Body body: ApprovalDecisionRequest,
        @Header("Idempotency-Key") idempotencyKey: String,
    ): ApprovalDto

    /**
     * asOf is plain text with no format check on this side, and parsing it is left to the server.
     */
    @GET("api/reports/trial-balance/")
    suspend fun trialBalance(@Query("as_of") asOf: String?): List<TrialBalanceRowDto>

    @GET("api/reports/balance-sheet/")
    suspend fun balanceSheet(@Query("as_of") asOf: String?): BalanceSheetDto

    /**
     * The two bounds are independent, so either one may be null and is then dropped from the query
     * on its own.
     */
    @GET("api/reports/income-statement/")
    suspend fun incomeStatement(
        @Query("from_date") fromDate: String?,
        @Query("to_date") toDate: String?,
    ): List<IncomeStatementRowDto>

    @GET("api/reports/cash-flow/")
    suspend fun cashFlow(
        @Query("from_date") fromDate: String?,
        @Query("to_date") toDate: String?,
    ): CashFlowDto

    /**
     * Receivables aging and payables aging share the row type AgingEntryDto and differ only in
     * path.
     */
    @GET("api/reports/receivables-aging/")
    suspend fun receivablesAging(@Query("as_of") asOf: String?): List<AgingEntryDto>

    @GET("api/reports/payables-aging/")
    suspend fun payablesAging(@Query("as_of") asOf: String?): List<AgingEntryDto>

    @POST("api/sso/launch/")
    suspend fun ssoLaunch(@Body body: SsoLaunchRequest): SsoLaunchResponse
}
