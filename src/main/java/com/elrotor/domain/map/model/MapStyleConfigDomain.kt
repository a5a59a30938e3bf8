/*
 * Bundles map style settings for light and dark themes, layer, locale and client, each with a
 * default.
 */
package com.elrotor.domain.map.model

import java.util.Locale

data class MapStyleConfigDomain(
    val lightTheme: MapThemeDomain = MapThemeDomain.DEFAULT,
    val darkTheme: MapThemeDomain = MapThemeDomain.DEFAULT,
    val layer: MapLayerDomain = MapLayerDomain.GPS,
    val locale: Locale = Locale.getDefault(),
    val userClient: UserClientDomain = UserClientDomain.CALVEVEL,
)
