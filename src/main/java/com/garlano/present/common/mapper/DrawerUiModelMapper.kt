/*
 * Assembles the navigation drawer model by delegating each section to a dedicated mapper and then
 * deciding which sections to show. A minimized alert, when present, takes the place of the
 * timeline. The timeline is also hidden when the trip status is ARRIVAL. The ARRIVAL status is
 * additionally passed to the drawer as the final boolean.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.components.DrawerUiModel
import com.elrotor.domain.estimatedarrival.model.EstimatedArrival
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.timeline.model.TimelineDomain

class DrawerUiModelMapper(
    private val estimatedArrivalUiModelMapper: EstimatedArrivalUiModelMapper,
    private val timelineUiModelMapper: TimelineUiModelMapper,
    private val buttonUiModelMapper: ButtonUiModelMapper,
    private val alertMinimizedUiModelMapper: AlertMinimizedUiModelMapper,
) {
    fun map(
        status: TripStatus?,
        arrival: EstimatedArrival?,
        domain: TimelineDomain?,
        route: NavigationRoute?,
        onStopNavigationClick: () -> Unit,
    ): DrawerUiModel {
        // Computed first because whether it is null decides if the timeline slot is filled.
        val alertMinimized = alertMinimizedUiModelMapper.map(route)
        // The arguments are positional, so their order must match the `DrawerUiModel` constructor.
        // A null `status` counts as not arrived: the timeline can still appear and the final flag
        // is false.
        return DrawerUiModel(
            estimatedArrivalUiModelMapper.map(arrival),
            if (alertMinimized == null && status != TripStatus.ARRIVAL) timelineUiModelMapper.map(domain) else null,
            alertMinimized,
            buttonUiModelMapper.drawerExpand(),
            null,
            buttonUiModelMapper.stopNavigation(onStopNavigationClick),
            (status == TripStatus.ARRIVAL)
        )
    }
}
