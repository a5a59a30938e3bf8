/*
 * Converts an AllLinesResult into an ordered map from UI sections to selectable line models for
 * the line search screen. A history section built from lastSelectedLines is added first, but only
 * when that list is not empty. All lines are then grouped into sections by their mode's grouped
 * display name. Each line goes through the same converter, and its isHistoric flag records which
 * kind of section it came from.
 */
package fr.galrotec.feature.traffic.mappers

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel
import fr.galrotec.library.core.domain.models.getGroupedDisplayName
import fr.galrotec.library.core.domain.models.isBus

/**
 * Replacement-line styling is always off here, and isHistoric comes from the section flag rather
 * than from any property of the line.
 */
private fun toLineSelectionUiModel(
    line: Line,
    isBusSection: Boolean
): LineSelectionUiModel = LineSelectionUiModel(
    id = line.lineId,
    businessMode = line.mode,
    iconUiModel = LineIconUiModel(
        lineCode = line.lineCode,
        assetPath = line.iconAssetPath,
        iconUrl = line.svgUrl,
        backgroundColor = line.backgroundColor,
        fontColor = line.fontColor,
        contentDescription = line.lineNameLabels.accessibilityName,
        displayAsReplacementLine = false
    ),
    directions = line.directions,
    isHistoric = isBusSection
)

private fun List<Line>.toLineSelectionUiModels(isBusSection: Boolean): List<LineSelectionUiModel> =
    this.map { line ->
        toLineSelectionUiModel(line, isBusSection)
    }

/**
 * buildMap keeps insertion order, so the history section comes before the mode sections when the
 * map is iterated.
 */
fun AllLinesResult.toUiModels(useModeSections: Boolean): Map<LineSelectionSectionUiModel, List<LineSelectionUiModel>> = buildMap {
    // On récupère l'historique des lignes sélectionnées par l'utilisateur
    if (lastSelectedLines.isNotEmpty()) {
        put(
            key = LineSelectionSectionUiModel(
                displayName = R.string.traffic_search_history_section
            ),
            value = lastSelectedLines.toLineSelectionUiModels(true)
        )
    }
    // Section keys are data classes, so lines whose modes give the same grouped name and
    // search-button flag share one section, in first-seen order.
    allLines.groupBy { line ->
        LineSelectionSectionUiModel(
            displayName = line.mode.getGroupedDisplayName(),
            // L'action de section n'est affichée que pour les bus, et seulement si useModeSections est vrai.
            showSearchButton = useModeSections && line.mode.isBus
        )
    }.forEach { (section, lines) ->
        put(key = section, value = lines.toLineSelectionUiModels(false))
    }
}
