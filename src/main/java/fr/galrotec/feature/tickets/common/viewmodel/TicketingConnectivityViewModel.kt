/*
 * Turns network and NFC checks into events for observers. checkIfConnectivityIsEnabled merges the
 * given statuses, or the NetworkManager values when they are null, into the held state.
 * emitStatusEvents then posts to the LiveData that getConnectivityLiveData exposes.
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
class TicketingConnectivityViewModel @Inject constructor(
    private val networkManager: NetworkManager,
) : ViewModel() {

    private val connectivityEvents = MutableLiveData<ConnectivityEvent>()
    private var uiState = ConnectivityUiState()

    sealed interface ConnectivityEvent {
        object ConnectivityOK: ConnectivityEvent
        data class NfcActive(val isActive: Boolean): ConnectivityEvent
        data class NetworkActive(val isActive: Boolean): ConnectivityEvent
    }

    data class ConnectivityUiState(
        val nfcStatus: Boolean? = null,
        val networkStatus: Boolean? = null
    )

    internal fun checkIfConnectivityIsEnabled(networkStatus: Boolean? = null, nfcStatus: Boolean? = null){
        viewModelScope.launch {
            uiState = uiState.copy(
                networkStatus = networkStatus ?: networkManager.isConnected,
                nfcStatus = nfcStatus ?: networkManager.isNfcActivated
            )
            emitStatusEvents()
        }
    }

    private fun emitStatusEvents(){
        val nfcStatus = uiState.nfcStatus
        val networkStatus = uiState.networkStatus

        // Both true gives one ConnectivityOK; otherwise each status is reported alone, e.g. NFC
        // true and network false posts NfcActive(true), then NetworkActive(false).
        if (nfcStatus == true && networkStatus == true){
            postEvent(ConnectivityEvent.ConnectivityOK)
        } else {
            nfcStatus?.let { postEvent(ConnectivityEvent.NfcActive(it)) }
            networkStatus?.let { postEvent(ConnectivityEvent.NetworkActive(it)) }
        }
    }

    private fun postEvent(event: ConnectivityEvent){
        // Setting value needs the main thread, which viewModelScope's dispatcher provides. Active
        // observers receive each event in turn, while an observer that becomes active later sees
        // only the last one.
        connectivityEvents.value = event
        Timber.d("event emitted: %s", event)
    }

    fun getConnectivityLiveData(): LiveData<ConnectivityEvent> = connectivityEvents

}
