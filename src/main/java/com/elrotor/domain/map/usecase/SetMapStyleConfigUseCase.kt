package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapStyleConfigDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import com.elrotor.domain.mapstyle.MapStyleRepository
import java.util.Locale

public class SetMapStyleConfigUseCase(
    private val mapStyleRepository: MapStyleRepository,
) {
    /**
     * Set the map style configuration.
     *
     * @param lightTheme The current [MapThemeDomain] in light mode.
     * @param darkTheme The current [MapThemeDomain] in dark mode.
     * @param layer The current [MapLayerDomain].
     * @param locale The current [Locale].
     * @param userClient The current [UserClientDomain].
     */
    public operator fun invoke(
        lightTheme: MapThemeDomain,
        darkTheme: MapThemeDomain,
        layer: MapLayerDomain,
        locale: Locale,
        userClient: UserClientDomain,
    ) {
        // Replaces the whole configuration in one assignment, so both themes, layer, locale and
        // client always change together. No theme is chosen here; the light and dark ones are both
        // stored for later selection.
        mapStyleRepository.mapStyleConfigDomain = MapStyleConfigDomain(
            lightTheme = lightTheme,
            darkTheme = darkTheme,
            layer = layer,
            locale = locale,
            userClient = userClient,
        )
    }
}
