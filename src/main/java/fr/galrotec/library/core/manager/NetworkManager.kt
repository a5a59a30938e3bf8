/*
 * Tracks whether any network has validated internet access and exposes it as a shared `StateFlow`.
 * It also reports NFC availability. The flow registers a `ConnectivityManager` callback only while
 * collected and keeps it for 5 seconds after the last collector leaves. Each callback updates a
 * set of validated networks and emits whether the set is non-empty. `isConnected` gives the
 * synchronous answer for the active network and seeds the initial value.
 */
package fr.galrotec.library.core.manager

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.nfc.NfcAdapter
import fr.galrotec.library.core.di.annotation.IOScope
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@Singleton
class NetworkManager @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    private val nfcAdapter: NfcAdapter?,
    private val networkRequestBuilderProvider: Provider<NetworkRequest.Builder>,
    @IOScope private val coroutineScope: CoroutineScope,
) {
    val networkStatus: StateFlow<Boolean> = callbackFlow {
        // A set rather than a flag, so losing one network still reports connected while another
        // validated one remains.
        val validatedNetworks = mutableSetOf<Network>()
        val networkCallback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities,
                ) {
                    if (networkCapabilities.hasValidatedInternet()) {
                        validatedNetworks.add(network)
                    } else {
                        validatedNetworks.remove(network)
                    }
                    // `trySend` is used because the callbacks are plain, non-suspending functions.
                    trySend(validatedNetworks.isNotEmpty())
                }

                override fun onLost(network: Network) {
                    validatedNetworks.remove(network)
                    trySend(validatedNetworks.isNotEmpty())
                }
            }
        Timber.tag("[Network]").d("Activating network state observation")
        connectivityManager.registerNetworkCallback(networkRequestBuilderProvider.get().build(), networkCallback)
        // Emits the active network's state at once, so collectors get a value before any callback
        // fires.
        trySend(isConnected)
        // Unregistering here ties the callback's lifetime to the flow's collection and avoids
        // leaking it after cancellation.
        awaitClose {
            Timber.tag("[Network]").d("Deactivating network state observation")
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), isConnected)

    /**
     * Both capabilities are required: INTERNET alone does not mean the connection was validated as
     * working.
     */
    private fun NetworkCapabilities.hasValidatedInternet() =
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    val isConnected: Boolean
        get() {
            // With no active network or no capabilities available, the result is `false`.
            val currentNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork) ?: return false
            return networkCapabilities.hasValidatedInternet()
        }

    val isNfcActivated: Boolean
        get() = nfcAdapter?.isEnabled == true

    /**
     * Availability means an adapter was provided. It says nothing about whether NFC is switched
     * on, which `isNfcActivated` checks.
     */
    val isNfcAvailable: Boolean
        get() = nfcAdapter != null
}
