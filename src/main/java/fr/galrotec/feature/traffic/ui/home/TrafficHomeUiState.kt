/*
 * Groups the three section states the traffic home screen shows together.
 */
package fr.galrotec.feature.traffic.ui.home

data class TrafficHomeUiState(
    val bannerUiState: BannerUiState,
    val lineSituationsUiState: LineSituationsUiState,
    val alertSituationsUiState: AlertSituationsUiState
)
