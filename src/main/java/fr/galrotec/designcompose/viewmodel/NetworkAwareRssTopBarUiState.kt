/*
 * Holds the top bar's one state: whether the device is offline.
 */
package fr.galrotec.designcompose.viewmodel

internal data class NetworkAwareRssTopBarUiState(
    val isOffline: Boolean
)
