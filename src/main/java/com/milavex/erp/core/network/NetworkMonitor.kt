/*
 * Exposes connectivity as a cold Flow of booleans: each collector gets its own callback
 * registration, seeded with the current state and removed when collection stops.
 */
package com.milavex.erp.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports whether the device has a default network. Starts from the active network, then follows
 * the system's default-network callbacks.
 */
@Singleton
class NetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    val isOnline: Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // The seed is sent before registering, so a collector gets a value at once; if the first
        // callback repeats it, distinctUntilChanged drops the duplicate.
        trySend(manager.activeNetwork != null)
        manager.registerDefaultNetworkCallback(callback)
        // awaitClose holds the flow open until the collector cancels, then unregisters so the
        // callback does not outlive it.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
