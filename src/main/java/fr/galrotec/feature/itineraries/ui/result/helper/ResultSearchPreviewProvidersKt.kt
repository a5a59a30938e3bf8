/*
 * Holds fixed route-search result models for Compose previews: one itinerary summary, and a list
 * of six result entries that reuses that summary. The JvmName annotation fixes the name of the
 * Java class generated for this file. JvmField exposes the two internal values as plain static
 * fields instead of through getters. Both values are built once, when that class initialises, and
 * the same routeSummary instance is referenced from two places in routes.
 */
@file:JvmName("ResultSearchPreviewProvidersKt")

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
 * A single itinerary card with four steps: a walk, two metro steps and a bike. It also carries
 * cost, distance, accessibility, a docking station with availableVls of 14, real-time next stops
 * for the first transit, one tag and a selection event for the route tracker. The two metro steps
 * differ in where their icon comes from: the first sets iconUrl, the second sets a file asset
 * path. They also differ in shouldShowBusinessMode, which only the second sets to false, so one
 * preview covers both icon sources and both values of that flag. The tag's backgroundColor and
 * textColor receive R.color resource ids, which is why lint's ResourceAsColor check is suppressed
 * for this declaration.
 */
@SuppressLint("ResourceAsColor")
@JvmField
internal val routeSummary: RouteUiModel.RouteSummaryUiModel = RouteUiModel.RouteSummaryUiModel(
    itineraryId = "2",
    steps = listOf(
        ItineraryStepUiModel.Walk(
            icon = R.drawable.design_ic_walk_trimmed,
            duration = "9",
            isFullWalk = false
        ),
        ItineraryStepUiModel.PublicTransport(
            businessMode = BusinessMode.METRO,
            lineIconUiModel = LineIconUiModel(
                lineCode = "4",
                assetPath = "fake_asset_path",
                iconUrl = "https://cachesync.preprod.transit.example/svg/LIG:IDFM:C01374.svg",
                backgroundColor = android.graphics.Color.BLACK,
                fontColor = android.graphics.Color.WHITE,
                contentDescription = "Content Description",
                displayAsReplacementLine = false
            ),
            trafficSituationIcon = null,
            isAirConditioned = false,
            transitId = "FAKE_TRANSIT_ID"
        ),
        ItineraryStepUiModel.PublicTransport(
            businessMode = BusinessMode.METRO,
            lineIconUiModel = LineIconUiModel(
                lineCode = "1",
                assetPath = "file:///android_asset/icons/LIG_IDFM_C01371.svg",
                iconUrl = "fake_icon_url",
                backgroundColor = android.graphics.Color.BLACK,
                fontColor = android.graphics.Color.WHITE,
                contentDescription = "Content Description",
                displayAsReplacementLine = false
            ),
            trafficSituationIcon = null,
            isAirConditioned = false,
            shouldShowBusinessMode = false,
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
        cost = "~5,58 €",
        distance = "3,8 km",
        isAccessible = true,
    ),
    contentDescription = "contentDescription",
    schedule = ScheduleUiModel(
        startTime = "13:12",
        endTime = "13:37"
    ),
    perturbation = null,
    dockingStationDetails = RouteDockingStationDetailsUiModel(
        name = "Mairie du 18e",
        availableVls = 14
    ),
    firstTransitDetails = RouteFirstTransitDetailsUiModel(
        transitId = "FAKE_TRANSIT_ID",
        stationName = "Gare de Lyon",
        nextStops = NextStopsUiModel.NextStops(
            isRealTime = true,
            nextStopsDetails = listOf(
                NextStopDetails(
                    label =
                        NextStopsLabel.Text(
                            "Gare de Lyon"
                        ),
                    missionCode = "VICK",
                    additionalInfo = "Train Court"
                )
            ),
            replacementLineIconAssetPath = null
        )

    ),
    tags = listOf(ItineraryTag(
        id = "tag",
        name = "Moins de marche",
        accessibilityName = "accessibilityName",
        backgroundColor = R.color.urban_blue_10,
        textColor = R.color.urban_blue,
        iconUrl = null
    )),
    selectionEvent = RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening(
        selectedItineraryPosition = 1,
        smartMoveProfile = "minWalk21 100% bus,tramway",
        transportMode = "BB|BBC|C|BB|B|C|CC|CC|I|E6|E4|E3|E6|E4|E3",
        numberOfTransfers = 3,
        tags = "lessWalk",
        disruptionColor = "rouge",
        travelDuration = "35"
    ),
)

/**
 * Shared by all three impacted lines in the suspended-traffic block below, so that row repeats the
 * same line icon three times. Being private and without JvmField, it is not exposed outside this
 * file.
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
 * Six entries, each of a different RouteUiModel kind, in this order: an editorial banner, a
 * suspended-traffic block, a recommended section, the plain routeSummary card, an FAQ link and a
 * 312 by 50 adaptive ad banner. The banner text is the medium lorem values joined with
 * joinToString's default comma-and-space separator. The recommended section wraps the same
 * routeSummary object that follows it as its own entry, so any change to routeSummary shows up in
 * both places. The suspended-traffic block lists three impacted lines and sets extraCount to 2 as
 * a separate value, so that count does not come from the list size.
 */
@JvmField
internal val routes: List<RouteUiModel> = listOf(
    RouteUiModel.RouteSearchResultEditorialUiModel(
        editorialConfigurationUiModel = EditorialConfigurationUiModel(
            text = MediumLoremIpsum().values.joinToString(),
            textColor = Color.Black,
            backgroundColor = Color.White,
            version = "1",
            closeButtonEnabled = true,
            redirectUrl = null,
        ),
    ),
    RouteUiModel.RouteSuspendedTrafficUiModel(
        routeDisruptions = RouteDisruptionsUiModel(
            title = TextContent.TextString("Perturbations majeures"),
            impactedLines = listOf(
                DisruptionLineUiModel(
                    lineIcon = lineIcon,
                    disruptionIcon = R.drawable.ic_perturbation_critical_outline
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
            extraCount = 2
        )
    ),
    RouteUiModel.RecommendedRouteSectionUiModel(
        title = Labels(
            displayName = "Trajet recommandé",
            accessibilityName = "Trajet recommandé"
        ),
        description = "En raison de travaux sur le RER B",
        icon = R.drawable.ic_ratp_blue,
        itineraries = listOf(routeSummary),
        informationUrlTitle = "En savoir plus sur les itinéraires recommandés",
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
