/*
 * Builds the tile model for the home bookmark row. doConversion turns a saved AddressBookmark into
 * a filled tile: its type picks the title, accessibility text and icon. The travel time comes from
 * TravelTimeRepository, keyed by the bookmark's local id. newEmptyHomeBookmark builds a
 * placeholder for a slot that has no bookmark yet. Because a placeholder's id is null, the
 * adapter's diff falls back on the Home and Work type to match it with the filled tile that later
 * replaces it.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel

import android.content.Context
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

class BookmarkPointToHomeBookmarkConverter @Inject constructor(
    private val appContext: Context,
    private val travelTimeRepository: TravelTimeRepository
) :
    BaseConverter<AddressBookmark, HomeBookmarkUiModel>() {

    override fun doConversion(source: AddressBookmark): HomeBookmarkUiModel {
        // Home and Work use fixed localized titles, while Other shows the bookmark's own name.
        val title = when (source.type) {
            AddressBookmark.Type.HOME -> {
                appContext.getString(R.string.bookmark_home_title)
            }
            AddressBookmark.Type.WORK -> {
                appContext.getString(R.string.bookmark_work_title)
            }
            AddressBookmark.Type.OTHER -> {
                source.name
            }
        }

        val contentDescription = when (source.type) {
            AddressBookmark.Type.HOME -> {
                appContext.getString(R.string.home_bookmark_home_accessibility_btn_filled)
            }
            AddressBookmark.Type.WORK -> {
                appContext.getString(R.string.home_bookmark_work_accessibility_btn_filled)
            }
            AddressBookmark.Type.OTHER -> {
                // For Other, the bookmark name is passed as a format argument to the accessibility
                // string.
                appContext.getString(R.string.home_bookmark_other_accessibility_btn_filled, source.name)
            }
        }

        // The result is null when no travel time is stored, and the view holder then hides the
        // duration. Whole minutes truncate: 25 min 59 s gives 25.
        val transportDuration = travelTimeRepository.get(source.idLocal)
            ?.inWholeMinutes

        val icon = when (source.type) {
            AddressBookmark.Type.HOME -> {
                R.drawable.img_home_bookmark_home
            }
            AddressBookmark.Type.WORK -> {
                R.drawable.img_home_bookmark_work
            }
            AddressBookmark.Type.OTHER -> {
                R.drawable.img_home_bookmark_other
            }
        }

        // A filled tile is fully opaque, allows a long click and shows neither plus nor loader.
        // Its unit is always the literal "min", which the holder needs non-blank to show a
        // duration.
        return HomeBookmarkUiModel(
            bookmarkId = source.idLocal,
            addressBookmarkType = source.type,
            text = title,
            contentDescriptionText = contentDescription,
            transportDuration = transportDuration,
            transportDurationUnitText = "min",
            backgroundDrawable = icon,
            backgroundDrawableAlpha = 1f,
            isLongClickEnabled = true,
            isAddIconVisible = false,
            isLoaderIconVisible = false
        )
    }

    /**
     * Each placeholder has a null id, half alpha, a visible plus icon, long click off and no
     * duration, so the holder hides the duration label.
     */
    fun newEmptyHomeBookmark(addressBookmarkType: AddressBookmark.Type) = when (addressBookmarkType) {
        AddressBookmark.Type.HOME -> HomeBookmarkUiModel(
            bookmarkId = null,
            addressBookmarkType = addressBookmarkType,
            text = appContext.getString(R.string.bookmark_home_title),
            contentDescriptionText = appContext.getString(R.string.home_bookmark_home_accessibility_btn_empty),
            transportDuration = null,
            transportDurationUnitText = null,
            backgroundDrawable = R.drawable.img_home_bookmark_home,
            backgroundDrawableAlpha = 0.5f,
            isLongClickEnabled = false,
            isAddIconVisible = true,
            isLoaderIconVisible = false,
        )
        AddressBookmark.Type.WORK -> HomeBookmarkUiModel(
            bookmarkId = null,
            addressBookmarkType = addressBookmarkType,
            text = appContext.getString(R.string.bookmark_work_title),
            contentDescriptionText = appContext.getString(R.string.home_bookmark_work_accessibility_btn_empty),
            transportDuration = null,
            transportDurationUnitText = null,
            backgroundDrawable = R.drawable.img_home_bookmark_work,
            backgroundDrawableAlpha = 0.5f,
            isLongClickEnabled = false,
            isAddIconVisible = true,
            isLoaderIconVisible = false,
        )
        // The Other placeholder has no title and no image, so the holder shows an empty title and
        // clears the picture.
        AddressBookmark.Type.OTHER -> HomeBookmarkUiModel(
            bookmarkId = null,
            addressBookmarkType = addressBookmarkType,
            text = null,
            contentDescriptionText = appContext.getString(R.string.home_bookmark_other_accessibility_btn_empty),
            transportDuration = null,
            transportDurationUnitText = null,
            backgroundDrawable = null,
            backgroundDrawableAlpha = 0.5f,
            isLongClickEnabled = false,
            isAddIconVisible = true,
            isLoaderIconVisible = false,
        )
    }
}
