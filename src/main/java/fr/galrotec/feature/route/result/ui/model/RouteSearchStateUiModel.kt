/*
 * Models the route search state: Success carries the full tabbed result, while Loading, Empty and
 * Failure each carry a single page of rows.
 */
package fr.galrotec.feature.route.result.ui.model

sealed class RouteSearchStateUiModel {
    data class Loading(
        val content: RouteSearchResultPageUiModel,
    ) : RouteSearchStateUiModel()

    data class Success(
        val result: RouteSearchResultUiModel,
    ) : RouteSearchStateUiModel()

    data class Empty(
        val content: RouteSearchResultPageUiModel,
    ) : RouteSearchStateUiModel()

    data class Failure(
        val content: RouteSearchResultPageUiModel,
    ) : RouteSearchStateUiModel()
}
