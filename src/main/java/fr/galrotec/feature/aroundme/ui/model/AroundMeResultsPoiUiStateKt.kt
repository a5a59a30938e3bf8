/*
 * Turns a domain POI into the around-me UI model by building an ordered list of information
 * labels: rubric name, then distance from the user, price, rating and opening schedule. Each label
 * after the first appears only when its source value is present. The icon is reduced to a single
 * string, and at most three pictures are kept.
 */
@file:JvmName("AroundMeResultsPoiUiStateKt")

package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.domain.aroundme.model.PoiStatic
import fr.galrotec.domain.autocomplete.models.PoiIcon
import fr.galrotec.domain.geospatial.models.formatPrice
import fr.galrotec.domain.geospatial.models.formatRating
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.feature.itineraries.mappers.formatDistance
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.utils.Coordinates

/**
 * Mappers from [PoiStatic] to [PoiStaticUiModel].
 */

internal fun PoiStatic.toUiModel(timeRepository: TimeRepository, userLocation: LatLng?) = PoiStaticUiModel(
    id = id,
    name = name,
    coordinates = coordinates,
    icon = icon.toUiModel(),
    information = buildList {
        // The rubric label is added unconditionally, so the information list always has at least
        // one entry.
        add(AroundMeCommercialInfo.InfoLabel(rubric.displayName))
        // With no user location, no distance label is added; the length in meters is divided by
        // 1000, and a null formatted result also adds nothing.
        if (userLocation != null) {
            // Distance is computed in meters and displayed in kilometers
            (Coordinates.computeLength(userLocation, coordinates) / 1000).formatDistance()?.let { label ->
                add(AroundMeCommercialInfo.InfoLabel(label))
            }
        }
        price?.let { price -> add(AroundMeCommercialInfo.InfoLabel(price.formatPrice())) }
        // The rating label is the only one that carries an icon, the best-rating drawable.
        rating?.let { rating ->
            add(
                AroundMeCommercialInfo.InfoLabel(rating.formatRating(), R.drawable.ic_best_rating),
            )
        }
        // The schedule label comes last and is the only entry whose mapping uses timeRepository.
        openingStatus?.let { openingStatus ->
            add(
                AroundMeCommercialInfo.SchedulesLabel(
                    openingStatus = openingStatus.toUiModel(timeRepository),
                ),
            )
        }
    },
    pictures = pictures?.take(3),
)

/**
 * Both icon kinds come down to one string for the UI model.
 */
internal fun PoiIcon.toUiModel() = when (this) {
    is PoiIcon.PoiIconDarkLight -> light // Dark icon variant is not handled
    is PoiIcon.PoiIconIdentifier -> path
}
