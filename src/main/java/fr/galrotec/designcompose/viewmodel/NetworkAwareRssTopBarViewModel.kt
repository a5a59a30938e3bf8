/*
 * Turns the network manager's connectivity flow into top bar state by inverting each connected
 * value into isOffline, then holds the latest value for the UI.
 */
package fr.galrotec.designcompose.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.library.core.manager.NetworkManager

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class NetworkAwareRssTopBarViewModel @Inject constructor(
    networkManager: NetworkManager
) : ViewModel() {

    /**
     * The initial value is read from isConnected, so collectors get the current status before the
     * flow first emits. The upstream stays collected for five seconds after the last subscriber
     * leaves.
     */
    internal val networkAwareRssTopBarUiState: StateFlow<NetworkAwareRssTopBarUiState> = networkManager.networkStatus
        .map { connected -> NetworkAwareRssTopBarUiState(isOffline = !connected) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            NetworkAwareRssTopBarUiState(isOffline = !networkManager.isConnected)
        )
}
