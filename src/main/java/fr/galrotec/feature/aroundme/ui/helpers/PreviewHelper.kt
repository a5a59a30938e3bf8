/*
 * Holds the top-level preview fixtures for the around-me cards. JvmName fixes the facade class as
 * PreviewHelperKt, and @JvmField turns each public val into a static field on it, so Java code
 * reads the fixtures without getters. The line icons are created once and shared: the same
 * instances appear in the header map, the transits and the address lines. Every transit starts
 * with its next stops loading and no traffic icon. Address titles use Either: left holds literal
 * text and right holds a string resource id.
 */
@file:JvmName("PreviewHelperKt")

package fr.galrotec.feature.aroundme.ui.helpers

import android.graphics.Color
import arrow.core.left
import arrow.core.right
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState
import fr.galrotec.feature.aroundme.ui.model.AroundMeMicromobilityUiState
import fr.galrotec.feature.aroundme.ui.model.LineData
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels

/*
 * Preview data of the around-me cards that the preview providers of this package share.
 */

private fun lineIcon(code: String, color: Int) = LineIconUiModel(
    lineCode = code,
    assetPath = "",
    iconUrl = "",
    backgroundColor = color,
    fontColor = Color.WHITE,
    contentDescription = "Ligne $code",
    displayAsReplacementLine = false,
)

/**
 * The same instance is used by lineTintsByMode, by the first and second transits and by the first
 * address's line. lineIcon gives it the content description "Ligne 1".
 */
private val metro1 = lineIcon("1", Color.YELLOW)
/**
 * The same instance is used by the BUS entry of lineTintsByMode and by the third transit.
 */
private val bus91 = lineIcon("91", Color.BLUE)

/** Line icons of a station header, by mode. */
@JvmField
val lineTintsByMode: Map<BusinessMode, List<LineIconUiModel>> = mapOf(
    BusinessMode.METRO to listOf(metro1, lineIcon("14", Color.MAGENTA)),
    BusinessMode.BUS to listOf(bus91),
)

/**
 * Derives poiId by prefixing the id, so "t1" becomes "poi-t1". The direction fills both fields of
 * Labels, nextStops is always Loading and no traffic situation icon is set.
 */
private fun transit(id: String, icon: LineIconUiModel, mode: BusinessMode, direction: String) = TransitUiModel(
    transitId = id,
    poiId = "poi-$id",
    lineIconUiModel = icon,
    businessMode = mode,
    directionLabels = Labels(direction, direction),
    nextStops = NextStopsUiModel.Loading,
    trafficSituationIcon = null,
)

/**
 * Shares its icon and mode with the second transit and differs only in id and direction, so a list
 * shows the same metro icon beside two directions.
 */
@JvmField
val firstTransitPreview = transit("t1", metro1, BusinessMode.METRO, "La Défense")

@JvmField
val secondTransitPreview = transit("t2", metro1, BusinessMode.METRO, "Château de Vincennes")

/**
 * Pairs the bus icon with BusinessMode.BUS, which matches the BUS entry of lineTintsByMode.
 */
@JvmField
val thirdTransitPreview = transit("t3", bus91, BusinessMode.BUS, "Montparnasse")

/** Address cards: a named place and a plain address. */
@JvmField
val addressPreviews: List<AroundMeAddressUiState.Success> = listOf(
    AroundMeAddressUiState.Success(
        poiId = "a1",
        title = "Maison".left(),
        subtitle = "1, Rue de l'Exemple, 00000 Ville",
        searchPoint = RouteSearchPoint.Saved(name = "Maison", historyPointType = HistoryPoint.Type.ADDRESS),
        lines = listOf(LineData(BusinessMode.METRO, metro1, listOf("La Défense", "Château de Vincennes"))),
    ),
    AroundMeAddressUiState.Success(
        poiId = "a2",
        title = R.string.aroundme_search_hint.right(),
        subtitle = null,
        searchPoint = RouteSearchPoint.Saved(historyPointType = HistoryPoint.Type.ADDRESS),
        lines = emptyList(),
    ),
)

/** Shared vehicle cards: with and without a title. */
@JvmField
val micromobilityPreviews: List<AroundMeMicromobilityUiState.Success> = listOf(
    AroundMeMicromobilityUiState.Success(
        title = R.string.aroundme_search_hint,
        hiddenCode = "XXXX-12",
        iconMicromobilityType = R.drawable.design_ic_bicycle,
        providerIconUrl = "",
        currentRangeInKm = 12,
    ),
    AroundMeMicromobilityUiState.Success(
        title = null,
        hiddenCode = "XXXX-34",
        iconMicromobilityType = R.drawable.design_ic_bicycle_electric,
        providerIconUrl = "",
        currentRangeInKm = 3,
    ),
)
