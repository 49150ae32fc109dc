/*
 * Hilt module that binds the Room database and its DAOs in the application-wide singleton
 * component. The database is built once from the application context, in a file named
 * accountek.db. Each DAO provider asks that single instance for its DAO, so every DAO shares one
 * connection pool and one set of table observers.
 */
package com.milavex.erp.core.database.di

import android.content.Context
import androidx.room.Room
import com.milavex.erp.core.database.AccounTekDatabase
import com.milavex.erp.core.database.dao.AccountDao
import com.milavex.erp.core.database.dao.ApprovalDao
import com.milavex.erp.core.database.dao.NotificationDao
import com.milavex.erp.core.database.dao.OutboxDao
import com.milavex.erp.core.database.dao.SyncStateDao
import com.milavex.erp.core.database.dao.TransactionDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so any application-scoped or narrower injection site can
 * receive these bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /** One database for the whole process. */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AccounTekDatabase =
        Room.databaseBuilder(context, AccounTekDatabase::class.java, "accountek.db").build()

    @Provides
    fun provideTransactionDao(database: AccounTekDatabase): TransactionDao = database.transactionDao()

    @Provides
    fun provideAccountDao(database: AccounTekDatabase): AccountDao = database.accountDao()

    @Provides
    fun provideApprovalDao(database: AccounTekDatabase): ApprovalDao = database.approvalDao()

    @Provides
    fun provideOutboxDao(database: AccounTekDatabase): OutboxDao = database.outboxDao()

    @Provides
    fun provideSyncStateDao(database: AccounTekDatabase): SyncStateDao = database.syncStateDao()

    @Provides
    fun provideNotificationDao(database: AccounTekDatabase): NotificationDao = database.notificationDao()
}
