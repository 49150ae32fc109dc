/*
 * Binds each repository interface to its implementation in Hilt's application-wide singleton
 * component. Any class that injects an interface such as AuthRepository receives one shared
 * implementation instance. Binding is by type alone, so each interface can be bound only once in
 * this component.
 */
package com.milavex.erp.core.data.di

import com.milavex.erp.core.data.account.AccountRepository
import com.milavex.erp.core.data.account.AccountRepositoryImpl
import com.milavex.erp.core.data.approval.ApprovalRepository
import com.milavex.erp.core.data.approval.ApprovalRepositoryImpl
import com.milavex.erp.core.data.auth.AuthRepository
import com.milavex.erp.core.data.auth.AuthRepositoryImpl
import com.milavex.erp.core.data.report.ReportRepository
import com.milavex.erp.core.data.report.ReportRepositoryImpl
import com.milavex.erp.core.data.transaction.TransactionRepository
import com.milavex.erp.core.data.transaction.TransactionRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds @Singleton
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds @Singleton
    abstract fun bindTransactionRepository(impl: TransactionRepositoryImpl): TransactionRepository

    @Binds @Singleton
    abstract fun bindAccountRepository(impl: AccountRepositoryImpl): AccountRepository

    @Binds @Singleton
    abstract fun bindApprovalRepository(impl: ApprovalRepositoryImpl): ApprovalRepository

    @Binds @Singleton
    abstract fun bindReportRepository(impl: ReportRepositoryImpl): ReportRepository
}
