package fr.galrotec.feature.widget.bookmark.stations.model

/**
 * What a placed widget shows: its loader, the bookmarked stops, the error view, or the prompt to
 * bookmark a first stop.
 */
enum class WidgetState {
    LOADING,
    SUCCESS,
    FAILURE,
    EMPTY,
}
