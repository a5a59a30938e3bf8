/*
 * Sets out the next-stops states: loading, unavailable, end of line, or departures sharing one
 * real-time flag and replacement icon.
 */
package fr.galrotec.feature.transit.model

sealed interface NextStopsUiModel {

    data object Loading : NextStopsUiModel

    data object Unavailable : NextStopsUiModel

    data object LineEnd : NextStopsUiModel

    data class NextStops(
        val isRealTime: Boolean,
        val nextStopsDetails: List<NextStopDetails>,
        val replacementLineIconAssetPath: String?,
    ) : NextStopsUiModel
}
