package com.calvevel.map.domain.interactor

import android.content.Context
import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Locales
import com.calvevel.map.domain.model.Provider
import com.calvevel.map.domain.model.Theme
import com.calvevel.services.domain.fetchevents.model.EventClientDomain
import com.calvevel.services.utils.PlatformConfig
import com.calvevel.utils.BuildUtil
import com.calvevel.utils.PreferencesHelper
import java.util.Locale

class GetStyleUrl {

    operator fun invoke(
        context: Context,
        theme: Theme,
        layer: Layer,
        provider: Provider,
        locale: Locale,
        client: EventClientDomain
    ): String {
        // Outside release builds, a custom style URL saved in preferences replaces the built one
        // entirely.
        if (!BuildUtil.isRelease() && PreferencesHelper.getInstance(context).isUsingCustomMapStyleUrl) {
            return PreferencesHelper.getInstance(context).debugStyle
        }

        var styleIdWithoutLang = theme.urlPrefix + "_" + layer.urlSuffix
        // Drops the trailing separator left by an empty suffix, e.g. DEFAULT with NEUTRAL gives
        // "calvevel_map_", which becomes "calvevel_map".
        styleIdWithoutLang = styleIdWithoutLang.trimEnd('_')

        // GPS styles also depend on the provider, e.g. "calvevel_map_gps_pedestrian" for WALK.
        if (layer.urlSuffix == Layer.GPS.urlSuffix) {
            styleIdWithoutLang += "_" + provider.provider
        }

        // Locale and country must both match, so fr_CA falls back to French.
        val validLocale = if (Locales.isLocaleSupported(locale)) locale else Locales.FR
        val styleInfos = StringBuilder(PlatformConfig.getUrlEvents())
            .append(client.value)
            .append(STYLES_PATH)

        // Predefined layers use the vector base URL, custom ones the client's events styles
        val baseUrl = if (Layer.predefinedLayers.values.contains(layer))
            PlatformConfig.getUrlStyleVectoBase()
        else
            styleInfos.toString()

        return StringBuilder(baseUrl)
            .append(styleIdWithoutLang)
            .append(URL_SUFFIX)
            .append("?lang=" + validLocale.language)
            .toString()

    }

    private companion object {
        private const val STYLES_PATH = "/styles/"

        const val URL_SUFFIX = ".json"
    }
}
