/*
 * Builds a map style URL by running the domain theme, layer and transport mode through the three
 * injected mappers and joining the mapped parts into a style name. It then picks a base URL, which
 * is either the platform style base or a per-client styles path under the events base. It adds the
 * ".json" suffix and a language query, using French when the locale is unsupported. It also holds
 * a settable style config in memory, which starts as a default instance.
 */
package com.elrotor.data.mapstyle

import com.elrotor.data.locales.LocalesRepositoryImpl
import com.elrotor.data.map.PlatformConfig
import com.elrotor.data.mapstyle.mapper.MapLayerDomainMapper
import com.elrotor.data.mapstyle.mapper.MapThemeDomainMapper
import com.elrotor.data.mapstyle.mapper.MapTransportModeMapper
import com.elrotor.data.mapstyle.model.MapLayer
import com.elrotor.domain.appconfig.model.AppEnvironment
import com.elrotor.domain.locale.LocalesRepository
import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapStyleConfigDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import com.elrotor.domain.mapstyle.MapStyleRepository
import com.elrotor.domain.route.model.TransportModeDomain
import java.util.Locale

class MapStyleRepositoryImpl(
    private val localesRepository: LocalesRepository,
    private val themeMapper: MapThemeDomainMapper,
    private val layerMapper: MapLayerDomainMapper,
    private val transportModeMapper: MapTransportModeMapper
): MapStyleRepository {

    companion object {
        private const val STYLES_PATH = "/styles/"
        private const val STYLE_FILE_SUFFIX = ".json"
    }

    // The associated map style config.
    private var mapStyleConfigDomain: MapStyleConfigDomain = MapStyleConfigDomain()
    override fun getMapStyleConfigDomain(): MapStyleConfigDomain = mapStyleConfigDomain
    override fun setMapStyleConfigDomain(mapStyleConfigDomain: MapStyleConfigDomain) { this.mapStyleConfigDomain = mapStyleConfigDomain }

    /**
     * The values are the same six layers the layer mapper handles. Only the values are read,
     * through isPredefinedLayer, so the keys never affect the result.
     */
    private val predefinedLayers = HashMap<String, MapLayerDomain>().apply {
        put("", MapLayerDomain.NEUTRAL)
        put("traffic", MapLayerDomain.TRAFFIC)
        put("zfe", MapLayerDomain.CRITAIR)
        put("bicycle", MapLayerDomain.BICYCLE)
        put("transports", MapLayerDomain.TRANSPORTS)
        put("gps", MapLayerDomain.GPS)
    }

    override fun getUrl(
        appEnvironment: AppEnvironment,
        theme: MapThemeDomain,
        layer: MapLayerDomain,
        domain: TransportModeDomain?,
        locale: Locale,
        userClient: UserClientDomain,
    ): String {
        val mapTheme = themeMapper.map(theme)
        val mapLayer = layerMapper.map(layer)
        val transportMode = transportModeMapper.map(domain)
        // When the layer suffix is empty, the joined text ends in "_" and trimEnd drops it,
        // leaving only the theme prefix. trimEnd removes every trailing underscore, not just one.
        val themeLayer = "${mapTheme.urlPrefix}_${mapLayer.urlSuffix}".trimEnd('_')
        // The GPS layer style also depends on the transport mode provider.
        val styleName = if (mapLayer == MapLayer.GPS) {
            "${themeLayer}_${transportMode.provider}"
        } else {
            themeLayer
        }

        // If the locale is not supported, we force the French one.
        val supportedLocale = if (!localesRepository.isLocaleSupported(locale)) {
            LocalesRepositoryImpl.LOCALE_FR
        } else {
            locale
        }

        val baseEventsUrl = PlatformConfig.eventsBaseUrl(appEnvironment)
        // This gives the events base, then the client enum name in lower case, then "/styles/".
        val styleBaseUrl = StringBuilder().append(baseEventsUrl).append(userClient.name.lowercase()).append(STYLES_PATH).toString()
        val resultingUrl = StringBuilder().apply {
            // A layer found in predefinedLayers uses the platform style base, and any other layer
            // uses the per-client path built above.
            append(if (isPredefinedLayer(layer)) PlatformConfig.styleBaseUrl(appEnvironment) else styleBaseUrl)
            append(styleName)
            append(STYLE_FILE_SUFFIX)
            // Only the language code is sent, so a locale of fr_FR yields "?lang=fr" after
            // "<styleName>.json".
            append("?lang=" + supportedLocale.language)
        }

        return resultingUrl.toString()
    }

    override fun isPredefinedLayer(layer: MapLayerDomain): Boolean {
        return predefinedLayers.values.contains(layer)
    }
}
