/*
 * Static helpers for the GPS screen: global mode flags, drawing a maneuver icon onto a canvas from
 * banner text and trip progress, filling a TextView with a banner instruction, and registering GPS
 * event listeners. Drawing and labeling delegate to Mapbox helpers. The listener methods all
 * forward to one event manager supplied by the calvevelGpsEventManager delegate. @JvmStatic lets
 * Java callers reach them as static methods.
 */
package com.calvevel.mappygps

import android.content.res.Resources
import android.graphics.Canvas
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.navigation.ui.R
import com.mapbox.navigation.ui.instruction.InstructionLoader
import com.mapbox.navigation.utils.internal.maneuver.calvevel.CalvevelManeuverIconHelper
import com.calvevel.mappygps.controller.event.GpsEventListener
import com.calvevel.mappygps.controller.event.ICalvevelGpsEventManager
import com.calvevel.mappygps.controller.event.calvevelGpsEventManager
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress

object CalvevelGPSUtils {
    /**
     * Process-wide mutable values shared by every caller of this object. isRelease starts true and
     * the four defaultValue flags start false.
     */
    var isRelease: Boolean = true
    var defaultValueNightModeEnabled = false
    var defaultValueTrafficEnabled = false
    var defaultValueVoiceInstructionEnabled = false
    var defaultValueSpeedShown = false

    /**
     * Width and height default to the whole canvas, and the tint defaults to the Mapbox banner
     * primary maneuver color. resources comes first so that the tint default can read it.
     */
    @JvmStatic
    fun drawDrawableManeuver(
        resources: Resources,
        canvas: Canvas,
        width: Int = canvas.width,
        height: Int = canvas.height,
        bannerText: BannerText,
        trip: TripProgress?,
        tintColor: Int = ResourcesCompat.getColor(
            resources,
            R.color.mapbox_navigation_view_color_banner_maneuver_primary,
            null
        )
    ) {
        // A missing maneuver type is passed as an empty string. The step mode and both leg
        // providers are read only from a TripProgress.Route, so a null trip or any other kind
        // yields nulls for those three arguments.
        CalvevelManeuverIconHelper.drawDrawableManeuver(
            resources,
            canvas,
            width,
            height,
            Pair(bannerText.type() ?: "", bannerText.modifier()),
            bannerText.exitNumber(),
            (trip as? TripProgress.Route)?.progress?.currentLegProgress?.upcomingStep?.mode(),
            (trip as? TripProgress.Route)?.progress?.currentLegProgress?.routeLeg?.provider(),
            (trip as? TripProgress.Route)?.progress?.upcomingRouteLeg?.provider(),
            tintColor
        )
    }

    @JvmStatic
    fun fillLabelManeuver(
        textView: TextView,
        banner: BannerText?
    ) {
        // The instruction is loaded only when the banner has at least one non-null component. A
        // null banner, or one whose components are all null, leaves the TextView unchanged.
        if (banner?.components()?.filterNotNull()?.isNotEmpty() == true) {
            val instructionLoader = InstructionLoader(textView, banner)
            instructionLoader.loadInstruction()
        }
    }

    /**
     * The three listener methods below all go through this single manager.
     */
    private val gpsEventManager: ICalvevelGpsEventManager by calvevelGpsEventManager()

    @JvmStatic
    fun isRegistered(listener: GpsEventListener) = gpsEventManager.isRegistered(listener)

    @JvmStatic
    fun register(listener: GpsEventListener) = gpsEventManager.register(listener)

    @JvmStatic
    fun unregister(listener: GpsEventListener) = gpsEventManager.unregister(listener)
}
