/*
 * Singleton taking a RouteSummaryUiModel and ignoring it, passed where a route handler is
 * expected.
 */
package fr.galrotec.feature.route.result.ui.component

import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel

internal object RouteItemClickLambda : Function1<RouteSummaryUiModel, Unit> {
    override fun invoke(route: RouteSummaryUiModel) {
    }
}
