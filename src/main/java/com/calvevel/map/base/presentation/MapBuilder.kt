package com.calvevel.map.base.presentation

import android.os.Bundle
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.calvevel.common.model.EventClient
import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI
import java.util.Locale
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode

/**
 * Collects fragment arguments in one Bundle. Every setter except tracking and bearing writes to
 * the Bundle at once, and a later call with the same key replaces the earlier value.
 */
class MapBuilder {

    /**
     * BINARY retention keeps these markers in class files but hides them from reflection. They
     * list no allowed values, so any Int is accepted and stored unchanged.
     */
    @Retention(AnnotationRetention.BINARY)
    annotation class COPYRIGHTS_DIRECTION

    @Retention(AnnotationRetention.BINARY)
    annotation class LOGO_LOCATION

    companion object {
        /** Display horizontally copyrights on top of the map, from left to right.  */
        const val COPYRIGHTS_HORIZONTAL = 1
        /** Display vertically copyrights on the left of the map, from top to bottom.  */
        const val COPYRIGHTS_VERTICAL = 0
        /** Display vertically copyrights on the left of the center map, from top to bottom.  */
        const val COPYRIGHTS_VERTICAL_CENTERED = 2
        /** Display vertically copyrights on the right of the center map, from top to bottom.  */
        const val COPYRIGHTS_RIGHT_CENTERED = 31
        /** Display vertically copyrights on the right of the map, from top to bottom.  */
        const val COPYRIGHTS_RIGHT_TOP = 30
        /** Display vertically copyrights on the right of the map, from bottom to top.  */
        const val COPYRIGHTS_RIGHT_BOTTOM = 32


        const val LOGO_LOCATION_TOP_LEFT = 0

        const val LOGO_LOCATION_TOP_RIGHT = 1

        const val LOGO_LOCATION_BOTTOM_LEFT = 2

        const val LOGO_LOCATION_BOTTOM_RIGHT = 3
    }

    /**
     * Camera mode handed to the fragment.
     * Non tracking modes are NONE, NONE_COMPASS and NONE_GPS, tracking modes are TRACKING,
     * TRACKING_COMPASS, TRACKING_GPS and TRACKING_GPS_NORTH.
     */
    var mCameraMode = CameraMode.NONE

    private val arguments = Bundle()

    /**
     * Specify the client identifier.
     */
    fun client(client: EventClient): MapBuilder {
        arguments.putString("CalvevelMapFragment.Client", client.name)
        return this
    }

    /**
     * Specify the maximum bounding box displayed on the map.
     */

    fun geoBounds(geoBounds: GeoBounds?): MapBuilder {
        // A null geoBounds is still put under the key, replacing any earlier value.
        arguments.putParcelable("CalvevelMapFragment.BoundingBox", geoBounds)
        return this
    }

    /**
     * Specify how and where the copyrights are displayed on the map.
     *
     * @param copyrightsDirection Specify how and where the copyrights are displayed on the map.
     *                            Its value can be one of the following values :
     *                            <ul>
     *                            <li>[COPYRIGHTS_HORIZONTAL] to display horizontally the copyrights on top of the map, from left to right
     *                            <li>[COPYRIGHTS_VERTICAL] to display vertically the copyrights on the left of the map, from top to bottom
     *                            <li>[COPYRIGHTS_VERTICAL_CENTERED] to display vertically the copyrights on the left of the center map, from top to bottom
     *                            <li>[COPYRIGHTS_RIGHT_CENTERED] to display vertically the copyrights on the right of the center map, from top to bottom
     *                            <li>[COPYRIGHTS_RIGHT_TOP] to display vertically the copyrights on the right of the map, from top to bottom
     *                            <li>[COPYRIGHTS_RIGHT_BOTTOM] to display vertically the copyrights on the right of the map, from bottom to top
     */

    fun copyrightsDirection(@COPYRIGHTS_DIRECTION copyrightsDirection: Int): MapBuilder {
        arguments.putInt(".CopyrightDirection", copyrightsDirection)
        return this
    }



    /**
     * Specify the margin around the copyrights.
     *
     * @param copyrightsMargins Define the margin to set around copyrights, in pixels.
     * @see copyrightsDirection
     */
    @Deprecated(
        """<p>Specify the copyrights margin.</p>
          <p>To change the copyrights margins at run time : </p>
          <ul>
          <li>{@link MapController#setCopyrightsLeft},</li>
          <li>{@link MapController#setCopyrightsTop},</li>
          <li>{@link MapController#setCopyrightsRight},</li>
          <li>{@link MapController#setCopyrightsBottom}.</li>
          </ul>"""
    )

    fun copyrightsMargins(copyrightsMargins: Int): MapBuilder {
        return copyrightsMargins(
            copyrightsMargins,
            copyrightsMargins,
            copyrightsMargins,
            copyrightsMargins
        )
    }

    /**
     * Specify the margin around the copyrights.
     *
     * @param left   Define the left margin to set around copyrights, in pixels.
     * @param top    Define the top margin to set around copyrights, in pixels.
     * @param right  Define the right margin to set around copyrights, in pixels.
     * @param bottom Define the bottom margin to set around copyrights, in pixels.
     * @see copyrightsDirection
     */
    @Deprecated(
        """<p>Specify the copyrights margin.</p>
          <p>To change the copyrights margins at run time :</p>
          <ul>
          <li>{@link MapController#setCopyrightsLeft},</li>
          <li>{@link MapController#setCopyrightsTop},</li>
          <li>{@link MapController#setCopyrightsRight},</li>
          <li>{@link MapController#setCopyrightsBottom}.</li>
          </ul>"""
    )

    fun copyrightsMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): MapBuilder {
        return mapMetaDataOverlayMargins(left, top, right, bottom)
    }


    /**
     * Specify where the Calvevel logo is displayed on the map.
     *
     * @param logoLocation Specify where on the map the Calvevel logo is displayed.
     * Its value can be one of the following values :
     * <ul>
     * <li>[LOGO_LOCATION_TOP_LEFT] to display the logo top left</li>
     * <li>[LOGO_LOCATION_TOP_RIGHT] to display the logo top right</li>
     * <li>[LOGO_LOCATION_BOTTOM_LEFT] to display the logo bottom left</li>
     * <li>[LOGO_LOCATION_BOTTOM_RIGHT] to display the logo bottom right</li>
     * </ul>
     */

    fun logoLocation(@LOGO_LOCATION logoLocation: Int): MapBuilder {
        arguments.putInt(".LogoLocation", logoLocation)
        return this
    }



    /**
     * Specify the margin around the calvevel logo.
     *
     * @param logoMargins Define the margin around the logo in pixels.
     * @see logoLocation
     */
    @Deprecated(
        """<p>Specify the calvevel logo margin.</p>
          <p>To change the logo margins at run time : </p>
          <ul>
          <li>{@link MapController#setLogoLeft},</li>
          <li>{@link MapController#setLogoTop},</li>
          <li>{@link MapController#setLogoRight},</li>
          <li>{@link MapController#setLogoBottom}.</li>
          </ul>"""
    )

    fun logoMargins(logoMargins: Int): MapBuilder {
        return logoMargins(logoMargins, logoMargins, logoMargins, logoMargins)
    }

    /**
     * Specify the margin around the calvevel logo.
     *
     * @param left   Define the left margin to set around the logo, in pixels.
     * @param top    Define the top margin to set around the logo, in pixels.
     * @param right  Define the right margin to set around the logo, in pixels.
     * @param bottom Define the bottom margin to set around the logo, in pixels.
     * @see logoLocation
     */
    @Deprecated(
        """<p>Specify the calvevel logo margin.</p>
          <p>To change the logo margins at run time :</p>
          <ul>
          <li>{@link MapController#setLogoLeft},</li>
          <li>{@link MapController#setLogoTop},</li>
          <li>{@link MapController#setLogoRight},</li>
          <li>{@link MapController#setLogoBottom}.</li>
          </ul>"""
    )

    fun logoMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): MapBuilder {
        return mapMetaDataOverlayMargins(left, top, right, bottom)
    }

    fun mapMetaDataOverlayMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): MapBuilder {
        arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Left", left)
        arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Top", top)
        arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Right", right)
        arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Bottom", bottom)
        return this
    }

    fun mapMetaDataOverlayMargins(margin: Int): MapBuilder {
        return mapMetaDataOverlayMargins(margin, margin, margin, margin)
    }

    /**
     * Display the user locale in the map.
     *
     * @param locale The user's [Locale].
     */

    fun locale(locale: Locale): MapBuilder {
        // Only country and language are stored, each under its own key; any other part of the
        // locale is not passed on.
        locale.let {
            arguments.putString("CalvevelMapFragment.LocaleCountry", it.country)
            arguments.putString("CalvevelMapFragment.LocaleLanguage", it.language)
        }
        return this
    }

    /**
     * Specify the padding around the map.
     *
     * @param padding The padding around the map. Units are pixels.
     */
    fun padding(padding: Int): MapBuilder {
        return padding(padding, padding, padding, padding)
    }

    /**
     * Specify the padding around the map.
     *
     * @param left   The left padding around the map. Units are pixels.
     * @param top    The top padding around the map. Units are pixels.
     * @param right  The right padding around the map. Units are pixels.
     * @param bottom The bottom padding around the map. Units are pixels.
     */
    fun padding(
        left: Int,
        top: Int,
        right: Int, bottom: Int
    ): MapBuilder {
        arguments.putInt("CalvevelMapFragment.Padding.Left", left)
        arguments.putInt("CalvevelMapFragment.Padding.Top", top)
        arguments.putInt("CalvevelMapFragment.Padding.Right", right)
        arguments.putInt("CalvevelMapFragment.Padding.Bottom", bottom)
        return this
    }

    /**
     * Specify the zoom level and center of the map.
     *
     * @param center The location of the camera target.
     * @param zoom     The Zoom level in the range of 1 to 18.
     */
    fun centerAndZoom(
        center: LatLng,
        @FloatRange(from = 1.0, to = 18.0) zoom: Double
    ): MapBuilder {
        // The FloatRange annotation is only checked by lint; a zoom outside 1 to 18 is stored
        // unchanged.
        arguments.putParcelable("CalvevelMapFragment.Center", center)
        arguments.putDouble("CalvevelMapFragment.Zoom", zoom)
        return this
    }

    /**
     * Activates or deactivates the camera tracking of the user location.
     */
    fun tracking(enabled: Boolean): MapBuilder {
        if (enabled) {
            // Enabling tracking maps each non-tracking mode to its tracking counterpart and keeps
            // the bearing part. A mode that is already tracking, or any unlisted value, stays as
            // it is, so a second call changes nothing.
            when (mCameraMode) {
                CameraMode.NONE -> mCameraMode = CameraMode.TRACKING
                CameraMode.NONE_COMPASS -> mCameraMode = CameraMode.TRACKING_COMPASS
                CameraMode.NONE_GPS -> mCameraMode = CameraMode.TRACKING_GPS
            }
        } else {
            // Disabling maps back, both TRACKING_GPS and TRACKING_GPS_NORTH to NONE_GPS. A later
            // tracking(true) then gives TRACKING_GPS, not TRACKING_GPS_NORTH.
            when (mCameraMode) {
                CameraMode.TRACKING -> mCameraMode = CameraMode.NONE
                CameraMode.TRACKING_COMPASS -> mCameraMode = CameraMode.NONE_COMPASS
                CameraMode.TRACKING_GPS, CameraMode.TRACKING_GPS_NORTH -> mCameraMode = CameraMode.NONE_GPS
            }
        }
        return this
    }

    /**
     * Activates or deactivates the camera bearing, heading up or not.
     */
    fun bearing(enabled: Boolean, headingUp: Boolean): MapBuilder {
        // Enabling bearing replaces the bearing part and keeps the tracking part. Without
        // tracking, heading up gives NONE_COMPASS and otherwise NONE_GPS; with tracking,
        // TRACKING_COMPASS and TRACKING_GPS. Example: tracking(true) then bearing(true, false) goes
        // NONE→TRACKING→TRACKING_GPS, the same result as the reverse order (NONE→NONE_GPS→TRACKING_GPS).
        if (enabled) {
            when (mCameraMode) {
                CameraMode.NONE, CameraMode.NONE_COMPASS, CameraMode.NONE_GPS -> mCameraMode =
                    if (headingUp) CameraMode.NONE_COMPASS else CameraMode.NONE_GPS
                CameraMode.TRACKING, CameraMode.TRACKING_COMPASS, CameraMode.TRACKING_GPS, CameraMode.TRACKING_GPS_NORTH -> mCameraMode =
                    if (headingUp) CameraMode.TRACKING_COMPASS else CameraMode.TRACKING_GPS
            }
        } else {
            // Turning bearing off returns to NONE or TRACKING, whatever headingUp says.
            when (mCameraMode) {
                CameraMode.NONE, CameraMode.NONE_COMPASS, CameraMode.NONE_GPS -> mCameraMode = CameraMode.NONE
                CameraMode.TRACKING, CameraMode.TRACKING_COMPASS, CameraMode.TRACKING_GPS, CameraMode.TRACKING_GPS_NORTH -> mCameraMode = CameraMode.TRACKING
            }
        }
        return this
    }

    /**
     * Specify how many zOrder are configured for the map hierarchy.
     *
     * @param layersNumber The number of marker layers, from 1 to 10.
     */

    fun zOrderLayersNumber(@IntRange(from = 1, to = 10) layersNumber: Int): MapBuilder {
        // The range is only checked by lint; a value outside 1 to 10 is stored as given.
        arguments.putInt("CalvevelMapFragment.MarkerLayersNumber", layersNumber)
        return this
    }

    fun withScale(isScaleDisplayed: Boolean): MapBuilder {
        arguments.putBoolean("MapMetaDataOverlay.Scale.Enabled", isScaleDisplayed)
        return this
    }

    /**
     * Specify how the marker location is displayed regarding the orientation of the mobile.
     *
     * @param enabled     <tt>true</tt> to display the mobile orientation with the marker.
     * <tt>false</tt> to hide it.
     * @param showAccuracyMarker Indicates if the accuracy circle must be displayed or not.
     */
    fun locationMarkerBearing(enabled: Boolean, showAccuracyMarker: Boolean): MapBuilder {
        // Render mode of the location marker
        val locationMarkerRenderMode = if (enabled) {
            // Accuracy only matters when bearing is enabled: COMPASS with the circle, GPS without.
            // Disabled always gives NORMAL, regardless of showAccuracyMarker.
            if (showAccuracyMarker) RenderMode.COMPASS else RenderMode.GPS
        } else {
            RenderMode.NORMAL
        }
        arguments.putInt(
            "CalvevelMapFragment.LocationMarker.Render",
            locationMarkerRenderMode
        )
        return this
    }

    /**
     * Indicates the theme to apply to the user location layer.
     *
     * @param userLocationThemeRes user location theme resource.
     */
    fun userLocationThemeRes(userLocationThemeRes: Int): MapBuilder {
        arguments.putInt(
            "CalvevelMapFragment.UserLocationThemeRes",
            userLocationThemeRes
        )
        return this
    }

    /**
     * Indicates that you want to display the specific POI that the client wants
     *  that are usually hidden and/or to hide any default low importance POIs.
     *
     * @param map the HashMap containing pairs of [TypeBackgroundPOI] to display
     *    if the Boolean value in the pair is True or hide if the Boolean value in the pair is False.
     */

    fun backgroundPOI(map : HashMap<TypeBackgroundPOI, Boolean>): MapBuilder {
        // An empty map writes nothing, so arrays from an earlier call stay in the Bundle.
        if (map.isNotEmpty()) {
            // The two arrays are parallel: index i pairs a type's ordinal with its flag, in the
            // map's iteration order. Example: {A=true, B=false}, iterated in that order, gives
            // [A.ordinal, B.ordinal] and [true, false]. Reordering the TypeBackgroundPOI constants
            // changes which type a stored ordinal names.
            val typeBackgroundPOIs= IntArray(map.size)
            val areThoseTypeBackgroundPOIsExposed = BooleanArray(map.size)
            var i = 0
            for ((key, isTypeBackgroundPOIExposed) in map) {
                typeBackgroundPOIs[i] = key.ordinal
                areThoseTypeBackgroundPOIsExposed[i] = isTypeBackgroundPOIExposed
                i++
            }
            arguments.putIntArray("CalvevelMapFragment.BackgroundPOI", typeBackgroundPOIs)
            arguments.putBooleanArray(
                "CalvevelMapFragment.BackgroundPOIActive",
                areThoseTypeBackgroundPOIsExposed
            )
        }
        return this
    }

    /**
     * Camera mode is written only here, so it carries the result of the last tracking and bearing
     * calls made before build. The fragment receives this builder's Bundle as its arguments.
     */
    fun build(): CalvevelMapFragment {
        arguments.putInt(
            "CalvevelMapFragment.CameraMode",
            mCameraMode
        )
        val calvevelMapFragment = CalvevelMapFragment()
        calvevelMapFragment.arguments = arguments
        return calvevelMapFragment
    }
}
