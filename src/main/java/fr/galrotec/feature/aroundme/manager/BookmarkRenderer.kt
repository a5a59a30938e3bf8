/*
 * Sets up bookmark markers as a single zoom range starting at level 0, showing a blue round pin
 * whose icon and padding depend on the bookmark type. The pin builder sits in the companion
 * object, so other code can create the same view without a renderer. The init block registers the
 * range once; configureZoomRanges ignores the filter, so the filter never changes how bookmarks
 * are drawn.
 */
package fr.galrotec.feature.aroundme.manager

import android.content.Context
import android.content.res.Resources
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.library.map.sdk.api.MapController

class BookmarkRenderer(
    map: MapController,
    filter: ((IsPoiItem) -> Boolean)?,
    private val context: Context,
    private val bookmarkType: AddressBookmark.Type,
) : Renderer(map) {

    companion object {
        /**
         * Level 0 means the pin range starts at the lowest zoom.
         */
        const val DEFAULT_ZOOM_LEVEL_PIN = 0f

        fun buildPinMarkerView(context: Context, type: AddressBookmark.Type): RoundPinMarkerView {
            return RoundPinMarkerView(context).apply {
                setStyle(RoundPinMarkerView.Style.BLUE)

                val res: Resources = context.resources
                // HOME and WORK use different icons but both read the home padding dimensions;
                // only OTHER reads the bookmark padding set.
                when (type) {
                    AddressBookmark.Type.HOME -> {
                        setIcon(R.drawable.ic_home)
                        setIconPadding(
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_left),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_top),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_right),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_bottom)
                        )
                    }
                    AddressBookmark.Type.WORK -> {
                        setIcon(R.drawable.ic_work)
                        setIconPadding(
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_left),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_top),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_right),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_home_padding_bottom)
                        )
                    }
                    AddressBookmark.Type.OTHER -> {
                        setIcon(R.drawable.ic_bookmark)
                        setIconPadding(
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_bookmark_padding_left),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_bookmark_padding_top),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_bookmark_padding_right),
                            res.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_bookmark_padding_bottom)
                        )
                    }
                    else -> { /* NOOP */ }
                }
            }
        }
    }

    init {
        configureZoomRanges(filter)
    }

    /**
     * Unlike the other renderers, this does not call clearZoomRanges and ignores the filter
     * argument.
     */
    override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
        addZoomRange(DEFAULT_ZOOM_LEVEL_PIN) { buildPinMarkerView(context, bookmarkType) }
    }
}
