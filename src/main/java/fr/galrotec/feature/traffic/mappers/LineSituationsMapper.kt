/*
 * Converts traffic line situations into list UI models. Alerted lines become a flat list, the
 * traffic overview gets sections grouped by mode family, and both share the same per-line
 * situation badges. An extra empty bus and night-bus section can be appended afterwards. Each line
 * gets the same icon model shape, never flagged as a replacement line.
 */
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
 * Keeps input order and size: one row per situation, with no grouping or filtering.
 */
fun List<TrafficLineSituation>.toAlertSituationsUiModel(): List<LineUiModel> =
    map { alertedSituation ->
        LineUiModel(
            lineId = alertedSituation.line.lineId,
            lineMode = alertedSituation.line.mode,
            iconUiModel = LineIconUiModel(
                lineCode = alertedSituation.line.lineCode,
                assetPath = alertedSituation.line.iconAssetPath,
                iconUrl = alertedSituation.line.svgUrl,
                backgroundColor = alertedSituation.line.backgroundColor,
                fontColor = alertedSituation.line.fontColor,
                contentDescription = alertedSituation.line.lineNameLabels.accessibilityName,
                displayAsReplacementLine = false
            ),
            trafficSituation = alertedSituation.toTrafficSituationUiModel()
        )
    }

/**
 * Sections follow the first-seen order of grouped display names, and lines whose modes share a
 * grouped name land in one section. That section's businessModes lists each distinct mode once, in
 * first-seen order. For example, modes A, B, A under one group name give businessModes [A, B] and
 * three line rows.
 */
fun List<TrafficLineSituation>.toLineSectionsUiModel(): List<TrafficLinesSectionUiModel> =
    groupBy { situation -> situation.line.mode.getGroupedDisplayName() }
        .map { (sectionTitle, situations) ->
            TrafficLinesSectionUiModel(
                sectionTitle = sectionTitle,
                businessModes = situations.map { it.line.mode }.distinct(),
                lineUiModels = situations.map { situation ->
                    LineUiModel(
                        lineId = situation.line.lineId,
                        lineMode = situation.line.mode,
                        iconUiModel = LineIconUiModel(
                            lineCode = situation.line.lineCode,
                            assetPath = situation.line.iconAssetPath,
                            iconUrl = situation.line.svgUrl,
                            backgroundColor = situation.line.backgroundColor,
                            fontColor = situation.line.fontColor,
                            contentDescription = situation.line.lineNameLabels.accessibilityName,
                            displayAsReplacementLine = false
                        ),
                        trafficSituation = situation.toTrafficSituationUiModel()
                    )
                }
            )
        }

/**
 * Only HIGH and MEDIUM disruption levels count as a perturbation; any other level does not. A null
 * iconType gives a null icon. outlineColor is passed to Compose Color, and outlineWidth is read as
 * dp.
 */
fun TrafficLineSituation.toTrafficSituationUiModel(): TrafficSituationUiModel =
    TrafficSituationUiModel(
        icon = iconType?.getIconOutline(),
        outlineColor = Color(outlineColor),
        borderWidth = outlineWidth.dp,
        hasPerturbation = disruptionLevel == TrafficDisruptionLevel.HIGH ||
                disruptionLevel == TrafficDisruptionLevel.MEDIUM,
        trackingLabel = trackingLabel
    )

/**
 * Appends a section with an empty line list after all existing ones, so it comes last. Calling it
 * twice adds the section twice.
 */
fun List<TrafficLinesSectionUiModel>.addBusLineSectionUiModel(): List<TrafficLinesSectionUiModel> =
    plus(fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel(
        sectionTitle = R.string.traffic_situation_bus_noctilien,
        businessModes = listOf(BusinessMode.BUS, BusinessMode.NOCTILIEN),
        lineUiModels = emptyList()
    ))
