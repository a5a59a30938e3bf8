/*
 * Converts bookmark data for the home screen's navigation and menus. It picks the edit-screen
 * extras for a bookmark type, turns a stored address bookmark into a saved route search point, and
 * builds the delete entry of a bookmark's options sheet; the three functions share no state.
 */
package fr.galrotec.feature.home.mappers

import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

/**
 * Each HomeBookmarkType maps to its own EditBookmarkExtras subtype, and the id (which may be null)
 * and the bounding box are passed on unchanged.
 */
internal fun getEditBookmarkExtras(bookmarkId: Int?, type: HomeBookmarkType, boundingBoxExtra: EditBookmarkExtras.BoundingBox): EditBookmarkExtras {
    return when (type) {
        HomeBookmarkType.HOME -> EditBookmarkExtras.Home(bookmarkId = bookmarkId, boundingBox = boundingBoxExtra)
        HomeBookmarkType.WORK -> EditBookmarkExtras.Work(bookmarkId = bookmarkId, boundingBox = boundingBoxExtra)
        HomeBookmarkType.OTHER -> EditBookmarkExtras.Other(bookmarkId = bookmarkId, boundingBox = boundingBoxExtra)
    }
}

/**
 * The local id becomes the point id and the remote id becomes originId; postal code and city are
 * null when the bookmark has no address.
 */
internal fun AddressBookmark.toRouteSearchPoint() = RouteSearchPoint.Saved(
    id = idLocal,
    name = name,
    address = concatenatedAddress,
    addressPostalCode = address?.postalCode,
    addressCity = address?.city,
    isBookmark = true,
    addressBookmarkType = type,
    originId = idRemote,
    historyPointType = HistoryPoint.Type.UNKNOWN,
    coordinateLatitude = coordinates.latitude,
    coordinateLongitude = coordinates.longitude
)

/**
 * The receiver Int is captured and handed to action when the item is tapped; the item always shows
 * the delete icon and label.
 */
internal fun Int.getBookmarkAction(action: (Int) -> Unit): OptionsBottomSheetItemData {
    val onClick: () -> Unit = {
        action.invoke(this)
    }
    return OptionsBottomSheetItemData(
        icon = R.drawable.ic_delete,
        text = TextContent.TextResource(R.string.home_bookmark_actions_delete),
        action = onClick
    )
}
