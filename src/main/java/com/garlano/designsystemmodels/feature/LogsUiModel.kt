/*
 * Immutable state for a logs screen, pairing log entries, filters and search with icon buttons and
 * GPS and tunnel status values.
 */
package com.garlano.designsystemmodels.feature

import com.garlano.designsystemmodels.atoms.button.ButtonUiModel

/**
 * Edits leave through onSearchQueryChange, and the query shown changes only when a new instance
 * arrives.
 */
data class LogsUiModel(
    val loading: Boolean,
    val logs: List<LogUiModel>?,
    val levelFilters: List<LogLevelFilterUiModel>,
    val searchQuery: String,
    val onSearchQueryChange: (String) -> Unit,
    val backButton: ButtonUiModel.IconButton,
    val playerButton: ButtonUiModel.IconButton,
    val saveButton: ButtonUiModel.IconButton,
    val gpsAvailable: Boolean,
    val gpsSatellites: Int,
    val gpsSatellitesUsedInFix: Int,
    val gpsAccuracyMeters: Float,
    val isTunnelAhead: Boolean,
    val isInTunnel: Boolean,
    val isTunnelSimulationRunning: Boolean,
    val isForcedGps: Boolean,
    val isAccurateEnough: Boolean,
)
