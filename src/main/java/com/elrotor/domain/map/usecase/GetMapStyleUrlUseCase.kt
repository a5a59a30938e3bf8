package com.elrotor.domain.map.usecase

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import com.elrotor.domain.mapstyle.MapStyleRepository
import com.elrotor.domain.route.model.TransportModeDomain
import java.util.Locale

public class GetMapStyleUrlUseCase(
    private val appConfigRepository: AppConfigRepository,
    private val mapStyleRepository: MapStyleRepository,
) {
    /**
     * Get the style URL based on the current map theme, layer, domain, locale and client.
     *
     * @param theme The current [MapThemeDomain].
     * @param layer The current [MapLayerDomain].
     * @param domain The current [TransportModeDomain].
     * @param locale The current [Locale].
     * @param userClient The current [UserClientDomain].
     *
     * @return The style URL as [String].
     */
    public operator fun invoke(
        theme: MapThemeDomain,
        layer: MapLayerDomain,
        domain: TransportModeDomain?,
        locale: Locale,
        userClient: UserClientDomain,
    ): String {
        // The application environment is read from the config on every call rather than passed in,
        // so a URL built after the environment selection changes uses the new one. A null domain
        // is forwarded unchanged and resolved by the repository.
        return mapStyleRepository.getUrl(
            appConfigRepository.selectedApplicationEnvironment(),
            theme,
            layer,
            domain,
            locale,
            userClient,
        )
    }
}
