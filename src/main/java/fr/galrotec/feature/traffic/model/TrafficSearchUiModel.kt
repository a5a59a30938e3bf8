/*
 * Models traffic search screen states; Success and Loading carry items, while the other three
 * carry none.
 */
package fr.galrotec.feature.traffic.model

sealed class TrafficSearchUiModel {
    object NoResult : TrafficSearchUiModel()
    object Error : TrafficSearchUiModel()
    object NetworkError : TrafficSearchUiModel()
    data class Success(val items: List<TrafficSearchUiItem>) : TrafficSearchUiModel()
    data class Loading(val items: List<TrafficSearchUiItem>) : TrafficSearchUiModel()

    fun shouldShowError() = this is Error || this is NetworkError
    /**
     * Loading also counts as a list state, so its items stay on screen.
     */
    fun shouldShowList() = this is Success || this is Loading
}
