package fr.galrotec.feature.itineraries.ui.result.helper

import android.annotation.SuppressLint

import androidx.compose.ui.graphics.Color

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.model.EditorialConfigurationUiModel
import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel
import fr.galrotec.feature.itineraries.model.ItineraryStepUiModel
import fr.galrotec.feature.itineraries.model.RouteDetailsUiModel
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteDockingStationDetailsUiModel
import fr.galrotec.feature.itineraries.model.RouteFirstTransitDetailsUiModel
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.model.ScheduleUiModel
import fr.galrotec.feature.transit.model.NextStopDetails
import fr.galrotec.feature.transit.model.NextStopsLabel
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.model.TextContent

/**
 * Tags pass R.color resource ids as backgroundColor and textColor, which the ResourceAsColor lint
 * check flags; the annotation silences it for this property only. The summary covers a walk, two
 * metro lines and a bike step. It fills dockingStation and firstTransit, with transitInterruption
 * set to true, while readyToRide stays null. imageStepIndexToDisplay = 2 falls within the four
 * steps.
 */
@SuppressLint("ResourceAsColor")
internal val routeSummary: RouteUiModel.RouteSummaryUiModel = RouteUiModel.RouteSummaryUiModel(
    id = "2",
    steps = listOf(
        ItineraryStepUiModel.Walk(
            resId = R.drawable.design_ic_walk_trimmed,
            duration = "9",
            isBold = false
        ),
        ItineraryStepUiModel.PublicTransport(
            modeType = BusinessMode.METRO,
            line = LineIconUiModel(
                lineCode = "4",
                iconPath = "fake_asset_path",
                iconUrl = "https://cachesync.preprod.transit.example/svg/LIG:IDFM:C01374.svg",
                backgroundColor = android.graphics.Color.BLACK,
                textColor = android.graphics.Color.WHITE,
                accessibilityName = "Content Description",
                displayLargeIcon = false
            ),
            null,
            false,
            transitId = "FAKE_TRANSIT_ID"
        ),
        ItineraryStepUiModel.PublicTransport(
            modeType = BusinessMode.METRO,
            line = LineIconUiModel(
                lineCode = "1",
                iconPath = "file:///android_asset/icons/LIG_IDFM_C01371.svg",
                iconUrl = "fake_icon_url",
                backgroundColor = android.graphics.Color.BLACK,
                textColor = android.graphics.Color.WHITE,
                accessibilityName = "Content Description",
                displayLargeIcon = false
            ),
            null,
            false,
            false,
            transitId = "FAKE_TRANSIT_ID"
        ),
        ItineraryStepUiModel.Vehicle(
            icon = R.drawable.design_ic_bike,
        )
    ),
    duration = Labels(
        displayName = "1h",
        accessibilityName = "1 hours"
    ),
    details = RouteDetailsUiModel(
        isAccessible = "~5,58 €",
        distance = "3,8 km",
        cost = true,
    ),
    departureFromHeader = "contentDescription",
    schedule = ScheduleUiModel(
        departureTime = "13:12",
        arrivalTime = "13:37"
    ),
    readyToRide = null,
    dockingStation = RouteDockingStationDetailsUiModel(
        stationName = "Mairie du 18e",
        bikesCount = 14
    ),
    firstTransit = RouteFirstTransitDetailsUiModel(
        transitId = "FAKE_TRANSIT_ID",
        stationName = "Gare de Lyon",
        nextStops = NextStopsUiModel.NextStops(
            transitInterruption = true,
            nextStopDetails = listOf(
                NextStopDetails(
                    direction =
                        NextStopsLabel.Text(
                            "Gare de Lyon"
                        ),
                    lineCode = "VICK",
                    lineLabel = "Train Court"
                )
            ),
            loader = null
        )

    ),
    tags = listOf(ItineraryTag(
        id = "tag",
        label = "Moins de marche",
        accessibilityName = "accessibilityName",
        backgroundColor = R.color.urban_blue_10,
        textColor = R.color.urban_blue,
        icon = null
    )),
    roadmapTrackingEvent = RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening(
        itineraryId = 1,
        filterTags = "minWalk21 100% bus,tramway",
        modesSteps = "BB|BBC|C|BB|B|C|CC|CC|I|E6|E4|E3|E6|E4|E3",
        totalCO2Eq = 3,
        evaluateMode = "lessWalk",
        pmrCompliant = "rouge",
        searchToShow = "35"
    ),
    imageStepIndexToDisplay = 2
)

/**
 * One instance is reused by all three DisruptionLineUiModel entries below, so every disruption
 * line carries the same line data and colors.
 */
private val lineIcon: LineIconUiModel = LineIconUiModel(
    lineCode = "1",
    assetPath = "asset_path",
    iconUrl = "icon_url",
    backgroundColor = android.graphics.Color.BLACK,
    fontColor = android.graphics.Color.WHITE,
    contentDescription = "Content Description",
    displayAsReplacementLine = false
)

/**
 * Holds one entry for each of several RouteUiModel variants: editorial, suspended traffic,
 * recommended section, summary, FAQ and adaptive ad. routeSummary appears twice, once inside the
 * recommended section's routes and once on its own. The disruption block lists three lines against
 * maxDisruptionsAllow = 2, so it holds one more line than that value. The editorial text is the
 * MediumLoremIpsum values joined with joinToString's default ", " separator. The ad banner is
 * fixed at 312 × 50 dp.
 */
internal val routes: List<RouteUiModel> = listOf(
    RouteUiModel.RouteSearchResultEditorialUiModel(
        editorialConfigurationUiModel = EditorialConfigurationUiModel(
            text = MediumLoremIpsum().values.joinToString(),
            textColor = Color.Black,
            baseColor = Color.White,
            key = "1",
            isDisplayMode = true,
            docId = "",
            displayDate = null,
        ),
    ),
    RouteUiModel.RouteSuspendedTrafficUiModel(
        routeDisruptions = RouteDisruptionsUiModel(
            title = TextContent.TextString("Perturbations majeures"),
            lines = listOf(
                DisruptionLineUiModel(
                    lineIcon = lineIcon,
                    iconRes = R.drawable.ic_perturbation_critical_outline
                ),
                DisruptionLineUiModel(
                    lineIcon = lineIcon,
                    disruptionIcon = R.drawable.ic_perturbation_critical_outline
                ),
                DisruptionLineUiModel(
                    lineIcon = lineIcon,
                    disruptionIcon = R.drawable.ic_perturbation_critical_outline
                )
            ),
            maxDisruptionsAllow = 2
        )
    ),
    RouteUiModel.RecommendedRouteSectionUiModel(
        title = Labels(
            displayName = "Trajet recommandé",
            accessibilityName = "Trajet recommandé"
        ),
        message = "En raison de travaux sur le RER B",
        icon = R.drawable.ic_ratp_blue,
        routes = listOf(routeSummary),
        shortDescription = "En savoir plus sur les itinéraires recommandés",
        shouldDisplaySubtitle = true,
    ),
    routeSummary,
    RouteUiModel.RouteSearchFaqUiModel(
        textRes = R.string.route_result_faq_title,
        url = "https://app.example/faq"
    ),
    RouteUiModel.RouteSearchAdaptiveAdUiModel(
        adaptiveBannerUiModel = AdAdaptiveBannerModel(
            width = 312,
            height = 50,
            adConfig = AdConfig(
                adIdentifier = AdIdentifier.ROUTE_RESULT_WALK,
                adUnitId = "route_search_result",
                isEnabled = true
            )
        )
    )
)
