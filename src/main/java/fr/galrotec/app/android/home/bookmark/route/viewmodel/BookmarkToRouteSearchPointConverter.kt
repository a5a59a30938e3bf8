/*
 * Turns a saved AddressBookmark into a RouteSearchPoint.Saved so it can be offered as a route
 * search point. Fields are copied from the bookmark, with isFavorite fixed to true, origin to BFF
 * and point type to UNKNOWN, and postal code and city left null when the bookmark has no address;
 * the display text comes from resolveTitle.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel

import android.app.Application
import android.content.Context

import fr.galrotec.app.android.R
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.converter.BaseConverter

import javax.inject.Inject

class BookmarkToRouteSearchPointConverter @Inject constructor(
    private val application: Application,
) : BaseConverter<AddressBookmark, RouteSearchPoint.Saved>() {

    override fun doConversion(source: AddressBookmark): RouteSearchPoint.Saved {
        return with(source) {
            RouteSearchPoint.Saved(
                id = idLocal,
                title = name,
                address = concatenatedAddress,
                postalCode = address?.postalCode,
                city = address?.city,
                isFavorite = true,
                type = type,
                text = resolveTitle(source, application),
                origin = HistoryPoint.Origin.BFF,
                idRemote = idRemote,
                pointType = HistoryPoint.Type.UNKNOWN,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                poiCategory = null,
                null,
                null,
                null,
                null,
            )
        }
    }

    /**
     * HOME and WORK get fixed localized titles from the Application context; every other type
     * keeps the bookmark's name, so its title and text are equal.
     */
    private fun resolveTitle(
        source: AddressBookmark,
        context: Context,
    ) = when (source.type) {
        AddressBookmark.Type.HOME -> context.getString(R.string.bookmark_home_title)
        AddressBookmark.Type.WORK -> context.getString(R.string.bookmark_work_title)
        else -> source.name
    }
}
