/*
 * Holds the shared zoom-range test and the favourite-place mapping used by the marker providers.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import fr.galrotec.domain.poi.models.UserFavoritePlace
import fr.galrotec.feature.map.pois.ui.builder.FavoritePlaceMarkerViewBuilder

/**
 * The range is half-open: min is included and max is not, so zoom 17 with max 17 is false.
 * Omitting max leaves only the lower bound.
 */
internal fun inRange(
    zoom: Float,
    minZoom: Float,
    maxZoom: Float = Float.MAX_VALUE
): Boolean = zoom >= minZoom && zoom < maxZoom

/**
 * The JvmName stops this extension from clashing on the JVM with the top-level function, since
 * both compile to a static method taking three floats.
 */
@JvmName("floatInRange")
internal fun Float.inRange(min: Float, max: Float = Float.MAX_VALUE): Boolean = inRange(this, min, max)

internal fun UserFavoritePlace.toMarkerViewBuilder(): FavoritePlaceMarkerViewBuilder =
    when (this) {
        is UserFavoritePlace.Home -> FavoritePlaceMarkerViewBuilder.GenericHome
        is UserFavoritePlace.Work -> FavoritePlaceMarkerViewBuilder.GenericWork
        is UserFavoritePlace.Other -> FavoritePlaceMarkerViewBuilder.GenericOther
    }
