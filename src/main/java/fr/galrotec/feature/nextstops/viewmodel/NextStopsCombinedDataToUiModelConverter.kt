/*
 * Turns the combined stop-point data into the ordered rows of the next-stops screen: an optional
 * stop-area name, a directions row, a first/last-stop block with a real-time header, then the
 * departure rows or a loading or error row. doConversion reads the same next-stops load state
 * twice. The first pass handles the header part. The second pass handles the departure part and
 * hands the departure rows to buildNextStopsUiModels. Real-time entries go through the injected
 * NextStopToUiModelConverter, while scheduled ones are mapped here with the icon repository
 * supplying replacement-line icons.
 */
package fr.galrotec.feature.nextstops.viewmodel

import android.app.Application

import fr.galrotec.domain.nextstops.models.DisruptionLevel
import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.converter.NextStopToUiModelConverter
import fr.galrotec.feature.nextstops.apix.model.DateHeaderUiModel
import fr.galrotec.feature.nextstops.apix.model.DirectionsUiModel
import fr.galrotec.feature.nextstops.apix.model.ErrorUiModel
import fr.galrotec.feature.nextstops.apix.model.FirstLastStopUiModel
import fr.galrotec.feature.nextstops.apix.model.LoadingUiModel
import fr.galrotec.feature.nextstops.apix.model.NextStopUiModel
import fr.galrotec.feature.nextstops.apix.model.NextStopsCombinedData
import fr.galrotec.feature.nextstops.apix.model.NextStopsUiModel
import fr.galrotec.feature.nextstops.apix.model.NextTimeScheduledUiModel
import fr.galrotec.feature.nextstops.apix.model.ScheduledNextStopDisclaimerUiModel
import fr.galrotec.feature.nextstops.apix.model.ScheduledNextStopUiModel
import fr.galrotec.feature.nextstops.apix.model.StopAreaNameUiModel
import fr.galrotec.feature.nextstops.utils.getPerturbationIcon
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.design.repository.IconRepository

import javax.inject.Inject

/**
 * The output row order is fixed by the order of the steps in doConversion, not sorted afterwards.
 */
class NextStopsCombinedDataToUiModelConverter @Inject constructor(
    private val application: Application,
    private val nextStopToUiModelConverter: NextStopToUiModelConverter,
    private val iconRepository: IconRepository,
) : BaseConverter<NextStopsCombinedData, List<NextStopsUiModel>>() {

    override fun doConversion(source: NextStopsCombinedData): List<NextStopsUiModel> {
        val list = mutableListOf<NextStopsUiModel>()

        val stopAreaData = source.stopPointPageData.stopPointData

        // The name row is left out when the stop area has no name, so the list may then start with
        // the directions row.
        stopAreaData.stopArea.stopAreaName?.let { stopAreaName ->
            list.add(
                StopAreaNameUiModel(
                    stopAreaName = stopAreaName
                )
            )
        }

        val globalLoadState = source.stopPointPageData.nextStopsDataResource.value
        // Null when the load state, its data, the disruption or its level is missing; the
        // directions row then carries no situation icon.
        val perturbed =
            globalLoadState?.data?.nextStops?.disruption?.disruptionLevel?.getPerturbationIcon()

        val noForName = stopAreaData.line.lineCode

        // Only the first direction of this page is used; the opposite page's first direction
        // becomes the second direction shown.
        val mainDirection = stopAreaData.directions.firstOrNull()
        val mainDirectionName = mainDirection?.directionName

        // Without a main direction name no directions row is added, even if the opposite page has
        // a direction.
        mainDirectionName?.let {
            val drawable = stopAreaData.drawable
            val oppositeDirectionName =
                source.oppositeStopPointPageData?.directions?.firstOrNull()?.directionName
            // The accessibility text is filled from the group-of-lines name, the line code and the
            // direction, in that argument order.
            val directionAccessibility = application.applicationContext.getString(
                R.string.next_stops_accessibility_direction,
                stopAreaData.groupOfLines.groupOfLinesName,
                noForName,
                mainDirectionName,
            )
            list.add(
                DirectionsUiModel(
                    lineDrawable = drawable,
                    currentDirection = mainDirectionName,
                    secondDirection = oppositeDirectionName,
                    lineSituationIcon = perturbed,
                    contentDescription = directionAccessibility
                )
            )
        }

        val nextStopsData = source.stopPointPageData.nextStopsDataResource.value

        // A missing load state counts as loading. A loading state adds a loading row, and success
        // with data adds the first/last block and the real-time header. Any other state adds
        // nothing here, because the second pass adds the error row.
        nextStopsData?.let { loadState ->
            val nextStops = loadState.data
            when {
                loadState.loading -> list.add(LoadingUiModel)
                loadState.success && nextStops != null -> {
                    // Either time may be null when first/last stops are absent; the block is still
                    // added.
                    val firstStop = nextStops.firstLastStops?.firstStop?.formatToTime()
                    val lastStop = nextStops.firstLastStops?.lastStop?.formatToTime()
                    list.add(FirstLastStopUiModel(firstStop, lastStop))
                    list.add(
                        DateHeaderUiModel(
                            application.applicationContext.getString(R.string.next_stops_realtime)
                        )
                    )
                }

                else -> Unit
            }
        } ?: list.add(LoadingUiModel)

        // The second pass decides the departure rows. Success needs the nextStops payload itself,
        // not just data, otherwise a no-real-time error row is added.
        source.stopPointPageData.nextStopsDataResource.value?.let { loadState ->
            when {
                loadState.loading -> list.add(LoadingUiModel)
                loadState.success && loadState.data?.nextStops != null -> {
                    // If nextStops reads as null here, an error row is added and the rows built so
                    // far are returned at once, skipping the final return.
                    val nextStops = loadState.data?.nextStops ?: run {
                        list.add(ErrorUiModel(hasRealTimeNextStops = false))
                        return list
                    }
                    val disruptionLevel = nextStops.disruption?.disruptionLevel
                    list.addAll(
                        buildNextStopsUiModels(nextStops, disruptionLevel, source.playAnimation)
                    )
                }

                else -> list.add(ErrorUiModel(hasRealTimeNextStops = false))
            }
        } ?: list.add(LoadingUiModel)

        return list
    }

    /**
     * Builds real-time rows, then scheduled rows, and closes with an error row when there is no
     * scheduled data. Example: two real-time and no scheduled departures give two NextStopUiModel
     * rows followed by ErrorUiModel(hasRealTimeNextStops = true). Both lists empty give a single
     * ErrorUiModel(false).
     */
    private fun buildNextStopsUiModels(
        data: NextStopsModel,
        disruptionLevel: DisruptionLevel?,
        playAnimation: Boolean,
    ): MutableList<NextStopsUiModel> {
        val list = mutableListOf<NextStopsUiModel>()
        // Taken from the raw list, so it stays true even when the converter drops every entry.
        val hasRealTime = data.nextStopsRealTime.isNotEmpty()
        if (data.nextStopsRealTime.isNotEmpty()) {
            // Entries the converter cannot convert are dropped. Each kept one is recoloured by the
            // disruption level and carries the animation flag.
            data.nextStopsRealTime
                .mapNotNull { nextStopToUiModelConverter.convertOrNull(it) }
                .map {
                    NextStopUiModel(
                        nextTimeUiModel = it.copy(
                            perturbationColor = when (disruptionLevel) {
                                // HIGH gives red and MEDIUM gives orange; any other level, or a
                                // null level, falls back to black.
                                DisruptionLevel.HIGH -> R.color.ratp_alert_red
                                DisruptionLevel.MEDIUM -> R.color.ratp_alert_orange
                                else -> R.color.black
                            }
                        ),
                        playAnimation = playAnimation
                    )
                }.also(list::addAll)
        }
        if (data.nextStopsScheduled.isNotEmpty()) {
            // The disclaimer row is added only when there is at least one scheduled departure, and
            // always before those rows.
            list.add(ScheduledNextStopDisclaimerUiModel)

            val nextStopScheduledList = data.nextStopsScheduled.map {
                // A scheduled row is marked first-or-last when either of the two flags is set.
                NextTimeScheduledUiModel(
                    destinationName = it.destinationName,
                    nextStopTime = it.dateTime.formatToTime(),
                    mission = it.servicePatternName,
                    replacementLineIcon = iconRepository.getIconDrawableOrNull(it.replacementLineId),
                    isFirstOrLast = it.isFirst || it.isLast,
                    additionalNote = it.additionalNote
                )
            }.map(::ScheduledNextStopUiModel)

            list.addAll(nextStopScheduledList)
        } else {
            // The error row records whether real-time rows were shown above it.
            list.add(ErrorUiModel(hasRealTimeNextStops = hasRealTime))
        }
        return list
    }
}
