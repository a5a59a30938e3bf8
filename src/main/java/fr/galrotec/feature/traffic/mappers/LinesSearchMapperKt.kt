package fr.galrotec.feature.traffic.mappers

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel
import fr.galrotec.library.core.domain.models.groupedDisplayName
import fr.galrotec.library.core.domain.models.isBus

/**
 * isBusSection becomes isOldSearch; only the history section passes true. The unnamed false is a
 * positional LineIconUiModel argument.
 */
private fun toLineSelectionUiModel(
    line: Line,
    isBusSection: Boolean
): LineSelectionUiModel = LineSelectionUiModel(
    lineId = line.lineId,
    mode = line.mode,
    lineIconUiModel = LineIconUiModel(
        lineCode = line.lineCode,
        iconAssetPath = line.iconAssetPath,
        imageUrl = line.svgUrl,
        backgroundColorHex = line.backgroundColor,
        fontColorHex = line.fontColor,
        accessibilityDescription = line.lineNameLabels.accessibilityName,
        false
    ),
    directions = line.directions,
    isOldSearch = isBusSection
)

private fun List<Line>.toLineSelectionUiModels(isBusSection: Boolean): List<LineSelectionUiModel> =
    this.map { line ->
        toLineSelectionUiModel(line, isBusSection)
    }

/**
 * buildMap keeps insertion order, so the history section always comes first, then one section per
 * key in the order groupBy first meets it in allLines.
 */
fun AllLinesResult.toUiModels(useModeSections: Boolean): Map<LineSelectionSectionUiModel, List<LineSelectionUiModel>> = buildMap {
    // On récupère l'historique des lignes sélectionnées par l'utilisateur
    if (lastSelectedLines.isNotEmpty()) {
        // Added only when history is non-empty, so no empty history header is shown.
        put(
            key = LineSelectionSectionUiModel(
                title = R.string.traffic_search_history_section
            ),
            value = lastSelectedLines.toLineSelectionUiModels(true)
        )
    }
    allLines.groupBy { line ->
        LineSelectionSectionUiModel(
            title = line.mode.groupedDisplayName,
            // L'action de section n'est affichée que pour les bus, et seulement si useModeSections est vrai.
            showSectionAction = useModeSections && line.mode.isBus()
        )
    }.forEach { (section, lines) ->
        put(key = section, value = lines.toLineSelectionUiModels(false))
    }
}
