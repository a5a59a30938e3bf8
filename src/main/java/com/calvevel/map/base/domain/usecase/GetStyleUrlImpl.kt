/*
 * Builds a style JSON URL, or returns a debug URL from preferences when the build is not a release
 * and a custom style is enabled. Predefined layers use the vector base URL. Other layers use the
 * events URL, the client's lowercase name and /styles/. The name is the theme prefix and layer
 * suffix, plus the provider for GPS, followed by .json and a language query.
 */
package com.calvevel.map.base.domain.usecase

import android.content.Context
import com.calvevel.common.model.EventClient
import com.calvevel.map.base.domain.model.Locales
import com.calvevel.map.base.domain.usecase.interfaces.GetStyleUrl
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.services.utils.PlatformConfig
import com.calvevel.utils.BuildUtil
import com.calvevel.utils.PreferencesHelper
import java.util.Locale

class GetStyleUrlImpl : GetStyleUrl {

    override operator fun invoke(
        context: Context,
        theme: Theme,
        layer: Layer,
        provider: Provider,
        locale: Locale,
        client: EventClient
    ): String {
        if (!BuildUtil.isRelease() && PreferencesHelper.getInstance(context).isUsingCustomMapStyleUrl()) {
            return PreferencesHelper.getInstance(context).getDebugStyle()
        }

        // trimEnd removes the joining underscore when the suffix is empty, so prefix "dark" with
        // suffix "" gives "dark".
        var urlStyleName = "${theme.urlPrefix}_${layer.urlSuffix}".trimEnd('_')
        urlStyleName = if (layer.urlSuffix == Layer.GPS.urlSuffix) {
            "${urlStyleName}_${provider.provider}"
        } else {
            urlStyleName
        }
        // Unsupported locales fall back to Locales.FR, and only the language code goes into the
        // query.
        val supportedLocale = if (Locales.isLocaleSupported(locale)) locale else Locales.FR
        val styleUrl =
            if (Layer.getPredefinedLayers().values.contains(layer)) {
                PlatformConfig.getUrlStyleVectoBase()
            } else {
                PlatformConfig.getUrlEvents() + client.name.lowercase(Locale.ROOT) + STYLES_PATH
            } + urlStyleName +
                URL_SUFFIX +
                "?lang=${supportedLocale.language}"
        return styleUrl
    }

    private companion object {
        private const val STYLES_PATH = "/styles/"

        @Deprecated(
            message = "Use PlatformConfig.getUrlStyleVectoBase() instead",
            replaceWith = ReplaceWith("PlatformConfig.getUrlStyleVectoBase()")
        )
        const val URL_SUFFIX = ".json"
    }
}
