/*
 * Builds the line situation details screen state from domain details. Perturbations are split into
 * ongoing and other periods, and each half becomes UI rows through the injected disruption details
 * mapper. Two tabs carry each half's count, and the ongoing tab is selected first. The line header
 * model and the editorial configuration are mapped alongside, so the screen gets one state object.
 * Coming-work rows are grouped under per-period headers, while ongoing rows form one flat block.
 */
package fr.galrotec.feature.traffic.mappers

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.model.RssTabUiModel
import fr.galrotec.designcompose.model.RssTabsUiModel
import fr.galrotec.designcompose.utils.toUiModel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.domain.traffic.models.TrafficDisruptionActivePeriod
import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineSituationsDetailsSuccessUiState
import fr.galrotec.feature.traffic.models.LineWithModeUiModel
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationTab
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationUiModel
import fr.galrotec.feature.transit.converters.DisruptionsDetailsMapper
import fr.galrotec.library.core.android.converters.getTitle
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

class LineSituationDetailsMapper @Inject constructor(
    private val disruptionsDetailsMapper: DisruptionsDetailsMapper
) {
    internal fun convert(source: TrafficLineSituationDetails): LineSituationsDetailsSuccessUiState {
        // partition keeps input order in both lists, and any period other than ONGOING lands in
        // the coming-work list. For example, three ONGOING and two other situations give lists of
        // three and two.
        val (ongoingTrafficSituations, comingWorkTrafficSituations) =
            source.perturbations.partition { trafficSituation ->
                trafficSituation.disruptionActivePeriod == TrafficDisruptionActivePeriod.ONGOING
            }

        // Both tabs are always built, even when a half is empty. Each label takes its half's size
        // as a format argument, so two coming-work situations show 2 and zero shows 0.
        return LineSituationsDetailsSuccessUiState(
            isAlertable = source.isAlertable,
            twitterRedirectionUrl = source.twitterRedirectionUrl,
            lineWithMode = toLineWithModeUiModel(source.line),
            comingWorkPerturbations = toPerturbationUiModels(comingWorkTrafficSituations, source.line, groupByPeriod = true),
            ongoingPerturbations = toPerturbationUiModels(ongoingTrafficSituations, source.line, groupByPeriod = false),
            editorialConfiguration = source.editorialConfiguration?.toUiModel(),
            perturbationTabsUiModel = RssTabsUiModel(
                tabs = listOf(
                    RssTabUiModel(
                        null,
                        TextContent.TextResource(
                            resourceId = R.string.traffic_line_situation_details_ongoing_tab,
                            formatArgs = listOf(ongoingTrafficSituations.size)
                        ),
                        TrafficLinePerturbationTab.ONGOING
                    ),
                    RssTabUiModel(
                        null,
                        TextContent.TextResource(
                            resourceId = R.string.traffic_line_situation_details_coming_work_tab,
                            formatArgs = listOf(comingWorkTrafficSituations.size)
                        ),
                        TrafficLinePerturbationTab.COMING_WORK
                    )
                ),
                selectedTab = TrafficLinePerturbationTab.ONGOING
            )
        )
    }

    /**
     * Builds the same icon model as toLineIconUiModel inline, adding the line id, mode and
     * directions for the screen header.
     */
    private fun toLineWithModeUiModel(line: Line): LineWithModeUiModel = LineWithModeUiModel(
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
        directions = line.directions
    )

    /**
     * Turns one half of the perturbations into UI rows. With groupByPeriod true it emits a header
     * and block pair per period; otherwise it emits a single block or nothing.
     */
    private fun toPerturbationUiModels(
        perturbations: List<TrafficDetailedSituation>,
        line: Line,
        groupByPeriod: Boolean
    ): List<TrafficLinePerturbationUiModel> = buildList {
        if (groupByPeriod) {
            // groupBy keeps the first-seen order of periods, so sections follow the order in which
            // each period first appears. For example, periods A, B, A give a header for A with
            // count 2, then a header for B with count 1.
            perturbations.groupBy { it.disruptionActivePeriod }
                .forEach { (period, situations) ->
                    add(
                        TrafficLinePerturbationUiModel.PerturbationHeader(
                            title = TextContent.TextResource(
                                resourceId = period.getTitle(),
                                formatArgs = listOf(situations.size)
                            )
                        )
                    )
                    // Every situation in a group is converted with the same line, so all rows of a
                    // section refer to the line passed to convert.
                    add(
                        TrafficLinePerturbationUiModel.Perturbations(
                            perturbations = situations.map { situation ->
                                disruptionsDetailsMapper.convert(situation, line)
                            }
                        )
                    )
                }
        } else {
            // An empty ongoing list adds no block at all. In the grouped branch, empty input adds
            // nothing because groupBy yields no groups.
            if (perturbations.isNotEmpty()) {
                add(
                    TrafficLinePerturbationUiModel.Perturbations(
                        perturbations = perturbations.map { situation ->
                            disruptionsDetailsMapper.convert(situation, line)
                        }
                    )
                )
            }
        }
    }
}
