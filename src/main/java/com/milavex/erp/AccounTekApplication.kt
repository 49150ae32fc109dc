package com.milavex.erp

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.milavex.erp.core.sync.SyncScheduler
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: Hilt's root, WorkManager's configuration (with the Hilt worker factory), and
 * the start of the periodic background sync.
 */
@HiltAndroidApp(Application::class)
class AccounTekApplication : Hilt_AccounTekApplication(), Configuration.Provider {

    // Filled by AccounTekApplication_MembersInjector, which writes the fields directly.
    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var syncScheduler: SyncScheduler

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        syncScheduler.schedulePeriodic()
    }
}
