/*
 * Reports whether the default network has validated, unsuspended internet, as a Flow of Booleans.
 * Each collection registers a default-network callback, emits the current state, re-checks on
 * every available, lost or capabilities-changed event, and unregisters when collection ends. Equal
 * consecutive values are dropped, so collectors see only changes.
 */
package com.elrotor.framework.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.elrotor.domain.network.NetworkRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkRepositoryImpl(
    context: Context,
) : NetworkRepository {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Reads the active network each time instead of the network passed to a callback, so the
     * answer describes the current default; a missing network or missing capabilities gives false.
     */
    private fun hasValidatedInternet(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
        val hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // NOT_SUSPENDED exists only from API 28 (P); older versions count the network as not
        // suspended.
        val isNotSuspended =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
            } else {
                true
            }
        return hasInternet && isValidated && isNotSuspended
    }

    override fun isInternetAvailable(): Flow<Boolean> = internetAvailableFlow

    /**
     * callbackFlow is cold, so every collector gets its own callback registration even though this
     * one Flow instance is shared.
     */
    private val internetAvailableFlow: Flow<Boolean> =
        callbackFlow {
            // Sends the state before registering, so a collector gets a first value even if no
            // callback ever fires.
            trySend(hasValidatedInternet())
            val callback =
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        trySend(hasValidatedInternet())
                    }

                    override fun onLost(network: Network) {
                        trySend(hasValidatedInternet())
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities,
                    ) {
                        trySend(hasValidatedInternet())
                    }
                }
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Runs when the collector cancels; runCatching keeps an exception from unregistering
            // from escaping the flow's close.
            awaitClose { runCatching { connectivityManager.unregisterNetworkCallback(callback) } }
        }.distinctUntilChanged()
}
