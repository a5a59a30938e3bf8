/*
 * States a next-stops view can be in; since the interface is sealed, a when over them can cover
 * all four cases without an else branch.
 */
package fr.galrotec.feature.transit.model

sealed interface NextStopsViewUiModel {

    data object Loading : NextStopsViewUiModel

    data object Error : NextStopsViewUiModel

    data object LineEnd : NextStopsViewUiModel

    /**
     * Only the real-time stops come as a flat list; the other three groups are keyed by Int.
     */
    data class NextStops(
        val realTimeNextStops: List<NextStopViewDetails>,
        val theoreticalNextStops: Map<Int, List<NextStopViewDetails>>,
        val firstNextStops: Map<Int, List<NextStopViewDetails>>,
        val lastNextStops: Map<Int, List<NextStopViewDetails>>,
    ) : NextStopsViewUiModel
}
