/*
 * Holds the logs screen state that LogsUiModelMapper.map renders; the defaults mean loading,
 * playing, every log level selected, an empty query and no GPS or route data yet.
 */
package com.garlano.present.feature.logs

import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.debug.model.LogsDomain
import com.elrotor.domain.location.model.GPSStatusDomain
import com.elrotor.domain.navigation.model.NavigationRoute

data class LogsState(
    val loading: Boolean = true,
    val logs: LogsDomain? = null,
    val isPlaying: Boolean = true,
    val selectedLevels: Set<LogTypeDomain> = LogTypeDomain.entries.toSet(),
    val searchQuery: String = "",
    val routeProgress: NavigationRoute? = null,
    val gpsStatus: GPSStatusDomain? = null,
    val isTunnelSimulationRunning: Boolean = false,
)
