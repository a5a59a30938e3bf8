/*
 * Provides fixed map pins for a user's saved places: home, work and any other bookmark. Each
 * singleton builds a blue round pin with a bundled drawable. It pads the icon with pixel sizes
 * read from dimension resources, so the insets follow the device density. The objects hold no
 * state, so a single instance of each serves every marker.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context

import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RoundPinMarkerView

/**
 * Sealed, so a when over saved-place kinds can be checked for exhaustiveness against these three
 * objects.
 */
sealed class FavoritePlaceMarkerViewBuilder : IsMarkerViewBuilder {

    object GenericHome : FavoritePlaceMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            return RoundPinMarkerView(context = context).apply {
                setStyle(RoundPinMarkerView.Style.BLUE)
                // R is fully qualified because this file does not import the module's resource
                // class.
                setIcon(fr.galrotec.feature.map.pois.R.drawable.ic_home)
                // getDimensionPixelSize converts each dimension to whole pixels by rounding and
                // returns at least one pixel for any non-zero size.
                setIconPadding(
                    left = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_left),
                    top = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_top),
                    right = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_right),
                    bottom = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_bottom),
                )
            }
        }
    }

    object GenericWork : FavoritePlaceMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            return RoundPinMarkerView(context = context).apply {
                setStyle(RoundPinMarkerView.Style.BLUE)
                setIcon(fr.galrotec.feature.map.pois.R.drawable.ic_work)
                // The work pin reuses the home padding dimensions, so editing those resources
                // moves the icon in both pins.
                setIconPadding(
                    left = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_left),
                    top = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_top),
                    right = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_right),
                    bottom = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_home_padding_bottom),
                )
            }
        }
    }

    object GenericOther : FavoritePlaceMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            return RoundPinMarkerView(context = context).apply {
                setStyle(RoundPinMarkerView.Style.BLUE)
                setIcon(fr.galrotec.feature.map.pois.R.drawable.ic_bookmark)
                // The bookmark icon has its own padding resources, separate from the set shared by
                // the home and work pins.
                setIconPadding(
                    left = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_bookmark_padding_left),
                    top = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_bookmark_padding_top),
                    right = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_bookmark_padding_right),
                    bottom = context.resources.getDimensionPixelSize(fr.galrotec.feature.map.pois.R.dimen.poi_marker_large_pin_icon_bookmark_padding_bottom),
                )
            }
        }
    }
}
