/*
 * Tells Hilt that any request for a TokenProvider in the singleton component is met by the
 * injected SessionStore.
 */
package com.milavex.erp.core.datastore.di

import com.milavex.erp.core.datastore.SessionStore
import com.milavex.erp.core.model.session.TokenProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds [SessionStore] to the [TokenProvider] interface from
 * `core:model`.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class SessionModule {
    /**
     * The parameter type is the implementation; Singleton scope keeps one shared TokenProvider for
     * the app.
     */
    @Binds
    @Singleton
    abstract fun bindTokenProvider(store: SessionStore): TokenProvider
}
