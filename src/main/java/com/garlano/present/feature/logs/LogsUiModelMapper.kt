/*
 * Builds the logs screen UI model from LogsState and wires each button and filter to callbacks
 * supplied by the caller. map filters entries by the selected levels and the search text, then
 * turns them into row models with a colour for each level. It fills the GPS and tunnel fields with
 * false or zero when that data is absent. mapLoading produces a placeholder with no entries, every
 * level shown as selected, and filter, search and player actions that do nothing.
 */
package com.garlano.present.feature.logs

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.feature.LogLevelFilterUiModel
import com.garlano.designsystemmodels.feature.LogUiModel
import com.garlano.designsystemmodels.feature.LogsUiModel
import com.garlano.present.common.mapper.ButtonUiModelMapper
import com.elrotor.domain.debug.model.LogEntryDomain
import com.elrotor.domain.debug.model.LogTypeDomain

class LogsUiModelMapper(
    private val buttonUiModelMapper: ButtonUiModelMapper,
) {
    /**
     * The filter chips and the log rows both take their colour from here, so a level's chip and
     * its rows always share one colour.
     */
    private fun levelColor(domain: LogTypeDomain): ColorUiModel.HEX = when (domain) {
        LogTypeDomain.VERBOSE -> ColorUiModel.HEX(0xFFDCCEE6)
        LogTypeDomain.DEBUG -> ColorUiModel.HEX(0xFFD0E1F3)
        LogTypeDomain.INFO -> ColorUiModel.HEX(0xFFD8E7D2)
        LogTypeDomain.WARNING -> ColorUiModel.HEX(0xFFF3E4B8)
        LogTypeDomain.ERROR -> ColorUiModel.HEX(0xFFF3C7C6)
    }

    /**
     * Produces one chip for each LogTypeDomain entry, in declaration order, whether or not it is
     * selected. The label is the first letter of the level name, so WARNING gives W, and a click
     * passes that level to the toggle callback.
     */
    private fun buildLevelFilters(
        levels: Set<LogTypeDomain>,
        onLevelFilterToggle: (LogTypeDomain) -> Unit,
    ): List<LogLevelFilterUiModel> = LogTypeDomain.entries.map { domain ->
        LogLevelFilterUiModel(
            label = domain.name.first().toString(),
            color = levelColor(domain),
            isSelected = domain in levels,
            onClick = { onLevelFilterToggle(domain) },
        )
    }

    /**
     * The level text is copied as given, while the colour comes from the level enum.
     */
    private fun toLogUiModels(list: List<LogEntryDomain>): List<LogUiModel> = list.map { log ->
        LogUiModel(
            date = log.date,
            time = log.time,
            pid = log.pid,
            tid = log.tid,
            tag = log.tag,
            packageName = log.packageName,
            level = log.levelText,
            levelColor = levelColor(log.level),
            message = log.message,
        )
    }

    fun mapLoading(
        onSaveLogsClick: () -> Unit,
        onBackClick: () -> Unit,
    ): LogsUiModel = LogsUiModel(
        loading = true,
        logs = emptyList(),
        levelFilters = buildLevelFilters(LogTypeDomain.entries.toSet(), onLevelFilterToggle = {}),
        searchQuery = "",
        onSearchQueryChange = {},
        backButton = buttonUiModelMapper.back(onBackClick),
        playerButton = buttonUiModelMapper.pause {},
        saveButton = buttonUiModelMapper.saveLogs(onSaveLogsClick),
        gpsAvailable = false,
        gpsSatellites = 0,
        gpsSatellitesUsedInFix = 0,
        gpsAccuracyMeters = 0f,
        isTunnelAhead = false,
        isInTunnel = false,
        isTunnelSimulationRunning = false,
        isForcedGps = false,
        isAccurateEnough = false,
    )

    fun map(
        state: LogsState,
        onSaveLogsClick: () -> Unit,
        onBackClick: () -> Unit,
        onPlayPauseClick: () -> Unit,
        onLevelFilterToggle: (LogTypeDomain) -> Unit,
        onSearchQueryChange: (String) -> Unit,
    ): LogsUiModel {
        // A null logs object stays null rather than becoming an empty list. A blank query keeps
        // every entry that passed the level filter; otherwise the tag or the message must contain
        // the query, ignoring case, so the query net matches the tag Network.
        val filteredLogs = state.logs?.logs
            ?.filter { log -> log.level in state.selectedLevels }
            ?.filter { log ->
                state.searchQuery.isBlank() ||
                    log.tag.contains(state.searchQuery, ignoreCase = true) ||
                    log.message.contains(state.searchQuery, ignoreCase = true)
            }
            ?.let(::toLogUiModels)

        // The player button shows pause while playing and play while paused, and both call the
        // same toggle callback.
        return LogsUiModel(
            loading = false,
            logs = filteredLogs,
            levelFilters = buildLevelFilters(state.selectedLevels, onLevelFilterToggle),
            searchQuery = state.searchQuery,
            onSearchQueryChange = onSearchQueryChange,
            backButton = buttonUiModelMapper.back(onBackClick),
            playerButton = if (state.isPlaying) buttonUiModelMapper.pause(onPlayPauseClick)
            else buttonUiModelMapper.play(onPlayPauseClick),
            saveButton = buttonUiModelMapper.saveLogs(onSaveLogsClick),
            gpsAvailable = state.gpsStatus?.available ?: false,
            gpsSatellites = state.gpsStatus?.satellites ?: 0,
            gpsSatellitesUsedInFix = state.gpsStatus?.satellitesUsedInFix ?: 0,
            gpsAccuracyMeters = state.gpsStatus?.accuracyMeters ?: 0f,
            isTunnelAhead = state.routeProgress?.isTunnelAhead ?: false,
            isInTunnel = state.routeProgress?.isInTunnel ?: false,
            isTunnelSimulationRunning = state.isTunnelSimulationRunning,
            isForcedGps = state.gpsStatus?.isForcedGps ?: false,
            isAccurateEnough = state.gpsStatus?.isAccurateEnough ?: false,
        )
    }
}
