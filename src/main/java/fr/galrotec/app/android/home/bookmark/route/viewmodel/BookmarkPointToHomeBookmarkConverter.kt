/*
 * Builds the home screen's bookmark tile models from AddressBookmark data in two forms: a filled
 * tile for a saved bookmark and a placeholder tile for a bookmark type that has none. Both paths
 * choose the title, accessibility label and icon by switching on the bookmark type, reading
 * strings through the injected Context. Only the filled path reads TravelTimeRepository, so a tile
 * shows a time only if a value is stored under the bookmark's local id when it is converted.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel

import android.content.Context

import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.library.core.converter.BaseConverter

import javax.inject.Inject

class BookmarkPointToHomeBookmarkConverter @Inject constructor(
    private val appContext: Context,
    private val travelTimeRepository: TravelTimeRepository,
) : BaseConverter<AddressBookmark, HomeBookmarkUiModel>() {

    /**
     * Maps a saved bookmark to a full-opacity tile. The time is looked up by idLocal and is null
     * when the repository has no entry, yet the unit is still set to "min" in that case.
     */
    override fun doConversion(source: AddressBookmark): HomeBookmarkUiModel {
        return HomeBookmarkUiModel(
            id = source.idLocal,
            type = source.type,
            title = when (source.type) {
                AddressBookmark.Type.HOME -> appContext.getString(R.string.bookmark_home_title)
                AddressBookmark.Type.WORK -> appContext.getString(R.string.bookmark_work_title)
                AddressBookmark.Type.OTHER -> source.name
            },
            accessibilityTitle = when (source.type) {
                AddressBookmark.Type.HOME -> appContext.getString(R.string.home_bookmark_home_accessibility_btn_filled)
                AddressBookmark.Type.WORK -> appContext.getString(R.string.home_bookmark_work_accessibility_btn_filled)
                // The OTHER label is a format string filled with the bookmark's own name, unlike
                // the fixed HOME and WORK labels.
                AddressBookmark.Type.OTHER -> appContext.getString(
                    R.string.home_bookmark_other_accessibility_btn_filled,
                    source.name,
                )
            },
            time = travelTimeRepository[source.idLocal]?.inWholeMinutes,
            unit = "min",
            iconDrawableRes = when (source.type) {
                AddressBookmark.Type.HOME -> R.drawable.img_home_bookmark_home
                AddressBookmark.Type.WORK -> R.drawable.img_home_bookmark_work
                AddressBookmark.Type.OTHER -> R.drawable.img_home_bookmark_other
            },
            iconAlpha = 1.0f,
            true,
            false,
            false,
        )
    }

    /**
     * Builds a half-opacity placeholder with null id, time and unit; the three trailing positional
     * flags are false, true, false, where the filled tile passes true, false, false.
     */
    fun newEmptyHomeBookmark(addressBookmarkType: AddressBookmark.Type): HomeBookmarkUiModel {
        return HomeBookmarkUiModel(
            id = null,
            type = addressBookmarkType,
            title = when (addressBookmarkType) {
                AddressBookmark.Type.HOME -> appContext.getString(R.string.bookmark_home_title)
                // The else branch covers OTHER, which gets no title here; a new enum entry would
                // also land here silently, while the exhaustive whens below would stop compiling.
                AddressBookmark.Type.WORK -> appContext.getString(R.string.bookmark_work_title)
                else -> null
            },
            accessibilityTitle = when (addressBookmarkType) {
                AddressBookmark.Type.HOME -> appContext.getString(R.string.home_bookmark_home_accessibility_btn_empty)
                AddressBookmark.Type.WORK -> appContext.getString(R.string.home_bookmark_work_accessibility_btn_empty)
                AddressBookmark.Type.OTHER -> appContext.getString(R.string.home_bookmark_other_accessibility_btn_empty)
            },
            time = null,
            unit = null,
            iconDrawableRes = when (addressBookmarkType) {
                AddressBookmark.Type.HOME -> R.drawable.img_home_bookmark_home
                AddressBookmark.Type.WORK -> R.drawable.img_home_bookmark_work
                // OTHER has no placeholder icon, unlike its filled tile.
                AddressBookmark.Type.OTHER -> null
            },
            iconAlpha = 0.5f,
            false,
            true,
            false,
        )
    }
}
