/*
 * Turns a domain Transit, a line and direction with its upcoming next stops, into a
 * SchedulesItemUiModel.Transit row. convert chooses between two layouts: a plain next-stops text,
 * or the first next stop with its additional note plus one more stop. The second convert overload
 * first folds a next-stops preview result into a copy of the transit. Line and mode icons are
 * resolved through fallback chains that always end in a Drawable.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString

import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toGroupOfLines
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.NextStopsPreviewResult
import fr.galrotec.feature.nextstops.utils.getPerturbationIcon
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopModelToUiCharSequenceConverter
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopModelsContentDescriptionBuilder
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopModelsToUiCharSequenceConverter
import fr.galrotec.feature.schedules.nextstops.viewmodel.getFirstAdditionalNoteOrNull
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

import javax.inject.Inject

internal class TransitToUiConverter @Inject constructor(
    private val context: Context,
    private val stopAreaDrawableProvider: StopAreaDrawableProvider,
    private val transportIconManager: TransportIconManager,
    private val iconRepository: IconRepository,
    private val nextStopModelToUiCharSequenceConverter: NextStopModelToUiCharSequenceConverter,
    private val nextStopModelsToUiCharSequenceConverter: NextStopModelsToUiCharSequenceConverter,
    private val nextStopModelsContentDescriptionBuilder: NextStopModelsContentDescriptionBuilder,
) {

    /**
     * The note layout is used only when the transit is not a line end and
     * getFirstAdditionalNoteOrNull finds a note. The extra stop is always index 1 of nextStops, or
     * null when the list has fewer than two entries.
     */
    fun convert(transit: Transit): SchedulesItemUiModel.Transit {
        val firstAdditionalNoteNextStopOrNull = transit.nextStops?.getFirstAdditionalNoteOrNull()

        return if (
            transit.isLineEnd ||
            firstAdditionalNoteNextStopOrNull == null
        ) {
            buildNoAdditionalNote(transit = transit)
        } else {
            buildWithAdditionalNote(
                transit = transit,
                firstNextStop = firstAdditionalNoteNextStopOrNull.firstNextStop,
                firstNextStopAdditionalNote = firstAdditionalNoteNextStopOrNull.firstAdditionalNote,
                secondNextStop = transit.nextStops?.getOrNull(1)
            )
        }
    }

    /**
     * With a null result, nextStops and disruptionLevel become null and isLoadingNextStops is
     * true. With Success, the result's stops and disruption level are copied and loading is false.
     * Any other result clears stops and disruption, and loading is false.
     */
    fun convert(
        transit: Transit,
        nextStopResult: NextStopsPreviewResult?
    ): SchedulesItemUiModel.Transit {
        return convert(
            transit.copy(
                nextStops = when (nextStopResult) {
                    is NextStopsPreviewResult.Success -> nextStopResult.nextStops
                    else -> null
                },
                isLoadingNextStops = nextStopResult == null,
                disruptionLevel = when (nextStopResult) {
                    is NextStopsPreviewResult.Success -> nextStopResult.disruptionLevel
                    else -> null
                },
            )
        )
    }

    /**
     * The fallback order is: the SVG transformed from svgUrl, then the repository icon named
     * iconName, then a drawable built from the URL and lineCode.
     */
    fun getLineIcon(line: Line): Drawable {
        return transportIconManager.transformSvgToDrawable(line.svgUrl)
            ?: iconRepository.getIconDrawableOrNull(line.iconName)
            ?: transportIconManager.transformUrlToDrawable(line.svgUrl, line.lineCode)
    }

    /**
     * The line mode is converted to a group-of-lines id and passed as a one-element set. When no
     * stop area icon comes back, a default drawable labelled with the mode name is used.
     */
    fun getLineModeIcon(line: Line): Drawable {
        val groupOfLines = line.mode.toGroupOfLines()
        return stopAreaDrawableProvider.getStopAreaIcon(
            groupOfLinesIds = setOf(
                groupOfLines
            )
        ) ?: DefaultTransportIconDrawable(line.mode.name)
    }

    /**
     * For a line end, the next-stops text is replaced by the terminus label, and both the loading
     * state and the animated icon are forced off. Null ids become empty strings. The content
     * description is still built from the raw nextStops list. The animated icon is used only when
     * the first next stop is RealTime.
     */
    private fun buildNoAdditionalNote(transit: Transit) =
        SchedulesItemUiModel.Transit.NoAdditionalNote(
            transportIcon = getLineModeIcon(transit.line),
            lineIcon = getLineIcon(transit.line),
            groupOfLinesName = transit.line.mode.name,
            lineCode = transit.line.lineCode,
            directionName = transit.directionNameLabels.displayName,
            nextStops = if (transit.isLineEnd) context.getString(R.string.schedules_terminus_label)
            else nextStopModelsToUiCharSequenceConverter.convert(transit.nextStops),
            transitId = transit.transitId.orEmpty(),
            poiId = transit.poiId.orEmpty(),
            stopAreaId = transit.stopAreaId.orEmpty(),
            lineId = transit.line.lineId,
            directionId = transit.directionId.orEmpty(),
            isLoadingNextStops = transit.isLoadingNextStops && !transit.isLineEnd,
            contentDescription = nextStopModelsContentDescriptionBuilder.buildContentDescription(
                groupOfLinesName = transit.line.mode.name,
                lineCode = transit.line.lineCode,
                directionName = transit.directionNameLabels.displayName,
                nextStops = transit.nextStops
            ),
            isNextStopsAnimatedIconEnabled = transit.nextStops?.firstOrNull() is NextStopModel.RealTime &&
                !transit.isLineEnd,
            lineSituationIcon = transit.disruptionLevel?.getPerturbationIcon()
        )

    /**
     * Reached only through convert when isLineEnd is false, which is why, unlike
     * buildNoAdditionalNote, nothing here checks isLineEnd.
     */
    private fun buildWithAdditionalNote(
        transit: Transit,
        firstNextStop: NextStopModel,
        firstNextStopAdditionalNote: String,
        secondNextStop: NextStopModel?
    ) = SchedulesItemUiModel.Transit.WithAdditionalNote(
        transportIcon = getLineModeIcon(transit.line),
        lineIcon = getLineIcon(transit.line),
        groupOfLinesName = transit.line.mode.name,
        lineCode = transit.line.lineCode,
        directionName = transit.directionNameLabels.displayName,
        firstNextStop = nextStopModelToUiCharSequenceConverter.convert(firstNextStop),
        firstNextStopAdditionalNote = firstNextStopAdditionalNote,
        secondNextStop = secondNextStop?.let {
            // The ", " prefix makes the second stop read as a continuation of the first. Wrapping
            // in SpannedString keeps the converter's spans in a fixed sequence.
            SpannedString(
                SpannableStringBuilder()
                    .append(", ")
                    .append(nextStopModelToUiCharSequenceConverter.convert(secondNextStop))
            )
        },
        transitId = transit.transitId.orEmpty(),
        poiId = transit.poiId.orEmpty(),
        stopAreaId = transit.stopAreaId.orEmpty(),
        lineId = transit.line.lineId,
        directionId = transit.directionId.orEmpty(),
        isLoadingNextStops = transit.isLoadingNextStops,
        contentDescription = nextStopModelsContentDescriptionBuilder.buildContentDescription(
            groupOfLinesName = transit.line.mode.name,
            lineCode = transit.line.lineCode,
            directionName = transit.directionNameLabels.displayName,
            nextStops = transit.nextStops
        ),
        isNextStopsAnimatedIconEnabled = transit.nextStops?.firstOrNull() is NextStopModel.RealTime,
        lineSituationIcon = transit.disruptionLevel?.getPerturbationIcon()
    )
}
