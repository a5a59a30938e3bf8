package fr.galrotec.feature.traffic.mappers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.domain.traffic.models.TrafficLineSituation
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineUiModel
import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel
import fr.galrotec.feature.traffic.models.TrafficSituationUiModel
import fr.galrotec.library.core.android.converters.getIconOutline
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.getGroupedDisplayName

/**
 * One LineUiModel per situation, in input order, with no grouping by mode.
 */
fun List<TrafficLineSituation>.toAlertSituationsUiModel(): List<LineUiModel> =
    map { alertedSituation ->
        LineUiModel(
            id = alertedSituation.line.lineId,
            modeDomain = alertedSituation.line.mode,
            line = LineIconUiModel(
                lineCode = alertedSituation.line.lineCode,
                fallbackIcon = alertedSituation.line.iconAssetPath,
                svgName = alertedSituation.line.svgUrl,
                backgroundColor = alertedSituation.line.backgroundColor,
                fontColor = alertedSituation.line.fontColor,
                contentDescription = alertedSituation.line.lineNameLabels.accessibilityName,
                shouldDisplayBadgeBorder = false
            ),
            alert = alertedSituation.toTrafficSituationUiModel()
        )
    }

/**
 * Sections are keyed by grouped display name, so several modes can share one section. Sections
 * follow the order in which each key first appears. modeDomains lists each mode once, in
 * first-seen order.
 */
fun List<TrafficLineSituation>.toLineSectionsUiModel(): List<TrafficLinesSectionUiModel> =
    groupBy { situation -> getGroupedDisplayName(situation.line.mode) }
        .map { (sectionTitle, situations) ->
            TrafficLinesSectionUiModel(
                sectionTitle = sectionTitle,
                modeDomains = situations.map { it.line.mode }.distinct(),
                lines = situations.map { situation ->
                    LineUiModel(
                        id = situation.line.lineId,
                        modeDomain = situation.line.mode,
                        line = LineIconUiModel(
                            lineCode = situation.line.lineCode,
                            fallbackIcon = situation.line.iconAssetPath,
                            svgName = situation.line.svgUrl,
                            backgroundColor = situation.line.backgroundColor,
                            fontColor = situation.line.fontColor,
                            contentDescription = situation.line.lineNameLabels.accessibilityName,
                            shouldDisplayBadgeBorder = false
                        ),
                        alert = situation.toTrafficSituationUiModel()
                    )
                }
            )
        }

/**
 * iconResId is null when the situation has no icon type. The outline width is read as dp.
 */
fun TrafficLineSituation.toTrafficSituationUiModel(): TrafficSituationUiModel =
    TrafficSituationUiModel(
        iconResId = iconType?.getIconOutline(),
        outlineColor = Color(outlineColor),
        colorOutlineWidth = outlineWidth.dp,
        isPerturbation = disruptionLevel == TrafficDisruptionLevel.HIGH ||
                disruptionLevel == TrafficDisruptionLevel.MEDIUM,
        trackingLabel = trackingLabel
    )

/**
 * Appends a Bus/Noctilien section with no lines at the end. The modes are fixed and are not taken
 * from any situation. plus returns a new list and leaves the receiver unchanged.
 */
fun List<TrafficLinesSectionUiModel>.addBusLineSectionUiModel(): List<TrafficLinesSectionUiModel> =
    plus(fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel(
        sectionTitle = R.string.traffic_situation_bus_noctilien,
        modeDomains = listOf(BusinessMode.BUS, BusinessMode.NOCTILIEN),
        lines = emptyList()
    ))
