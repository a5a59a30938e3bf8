/*
 * Checks the style URL that GetStyleUrlImpl builds from theme, layer, provider, locale and event
 * client. Predefined layers resolve under PlatformConfig.getUrlStyleVectoBase(). Other layers
 * resolve under getUrlEvents() in the client's styles folder. The lang parameter falls back to fr
 * for an unsupported locale.
 */
package com.calvevel.map.base.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calvevel.common.model.EventClient
import com.calvevel.map.base.domain.model.Locales
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.services.utils.PlatformConfig
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The style URL the map loads: theme prefix, layer suffix, provider for GPS, language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetStyleUrlImplTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val getStyleUrl = GetStyleUrlImpl()

    @Test
    fun neutralLayerDropsTheSeparatorAndKeepsASupportedLanguage() {
        // DEFAULT with NEUTRAL gives the bare name calvevel_map with no suffix, and CAR adds
        // nothing; French is supported, so lang=fr.
        val url = getStyleUrl(context, Theme.DEFAULT, Layer.NEUTRAL, Provider.CAR, Locales.FR, EventClient.CALVEVEL)
        assertEquals(PlatformConfig.getUrlStyleVectoBase() + "calvevel_map.json?lang=fr", url)
    }

    @Test
    fun gpsLayerAddsTheProviderAndUnsupportedLocaleFallsBackToFrench() {
        // NIGHT adds _dark, GPS adds _gps and WALK adds _pedestrian in that order; Locale.JAPAN is
        // unsupported, so lang falls back to fr.
        val url = getStyleUrl(context, Theme.NIGHT, Layer.GPS, Provider.WALK, Locale.JAPAN, EventClient.CALVEVEL)
        assertEquals(PlatformConfig.getUrlStyleVectoBase() + "calvevel_map_dark_gps_pedestrian.json?lang=fr", url)
    }

    @Test
    fun layerOutsideThePredefinedOnesComesFromTheClientEventStyles() {
        // A layer that is not predefined is looked up among the event styles of CALVEVEL, under
        // calvevel/styles/, with its name as the suffix.
        val url = getStyleUrl(context, Theme.DEFAULT, Layer("works"), Provider.CAR, Locales.EN, EventClient.CALVEVEL)
        assertEquals(PlatformConfig.getUrlEvents() + "calvevel/styles/calvevel_map_works.json?lang=en", url)
    }
}
