/*
 * Maps a remote provider to the domain Provider, copying id and name and taking the SVG variant of
 * each asset; only the color needs the ColorProvider to parse it.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2
import fr.galrotec.library.core.domain.ColorProvider

fun RemoteProviderV2.toDomain(
    colorProvider: ColorProvider,
): Provider =
    Provider(
        id = id,
        name = name,
        // Falls back to magenta when the color can't be parsed
        color = colorProvider.parseColorOrNull(color) ?: -65281,
        logoUrl = assets.logo.svg,
        iconUrl = assets.icon.svg,
        sausageUrl = assets.pictoSausage.svg,
    )
