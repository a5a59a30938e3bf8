/*
 * Turns NFC and network availability into connectivity events for observers. A caller passes
 * whichever flags it knows to checkIfConnectivityIsEnabled, and any missing flag is read from
 * NetworkManager. The two flags are stored in a new ConnectivityUiState copy, then
 * checkConnectivity maps that state to events posted on connectivityLiveData.
 */
package fr.galrotec.feature.tickets.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.library.core.manager.NetworkManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TicketsConnectivityViewModel @Inject constructor(
    private val networkManager: NetworkManager
) : ViewModel() {

    // region data event emitter

    private val _connectivityLiveData = MutableLiveData<ConnectivityEvent>()

    val connectivityLiveData: LiveData<ConnectivityEvent>
        get() = _connectivityLiveData

    // endregion

    // region promised data

    private var uiState = ConnectivityUiState()

    // endregion

    // region emit state

    private fun checkConnectivity() {
        with(uiState) {
            // Both flags must be exactly true, so a null status fails this check.
            if (nfcStatus == true && networkStatus == true) {
                emitEvent(ConnectivityEvent.ConnectivityOK)
            } else {
                // One call can emit two events back to back: with NFC false and network true,
                // NfcActive(false) is posted and then NetworkActive(true). An observer that is not
                // active when they are posted only receives the last one.
                nfcStatus?.let { emitEvent(ConnectivityEvent.NfcActive(it)) }
                networkStatus?.let { emitEvent(ConnectivityEvent.NetworkActive(it)) }
            }
        }
    }

    private fun emitEvent(event: ConnectivityEvent) {
        // Setting the value directly requires the main thread, which viewModelScope's main
        // dispatcher provides.
        _connectivityLiveData.value = event
        Timber.d("event emitted: %s", event)
    }

    // endregion

    // region CALLBACK.

    internal fun checkIfConnectivityIsEnabled(
        networkEnabled: Boolean? = null,
        nfcEnabled: Boolean? = null
    ) {
        viewModelScope.launch {
            // Values that are not given are read from the network manager
            val networkStatus = networkEnabled ?: networkManager.isConnected
            // Each call overwrites both fields, so an earlier value is not kept.
            uiState = uiState.copy(
                nfcStatus = nfcEnabled ?: networkManager.isNfcActivated,
                networkStatus = networkStatus
            )
            checkConnectivity()
        }
    }

    // endregion

    // region event sealed class

    sealed interface ConnectivityEvent {
        data object ConnectivityOK : ConnectivityEvent
        data class NetworkActive(val isActive: Boolean) : ConnectivityEvent
        data class NfcActive(val isActive: Boolean) : ConnectivityEvent
    }

    // endregion

    // region ui state

    data class ConnectivityUiState(
        val nfcStatus: Boolean? = null,
        val networkStatus: Boolean? = null
    )

    // endregion
}
