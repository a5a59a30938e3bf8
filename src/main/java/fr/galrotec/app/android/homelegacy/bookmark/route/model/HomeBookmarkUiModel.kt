/*
 * Holds the display state for one home address bookmark. Values that may be absent, such as the
 * id, text, transport duration and background drawable, are nullable.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.model

import androidx.annotation.DrawableRes
import fr.galrotec.domain.bookmark.models.AddressBookmark

data class HomeBookmarkUiModel(
    val bookmarkId: Int?,
    val addressBookmarkType: AddressBookmark.Type,
    val text: CharSequence?,
    val contentDescriptionText: CharSequence,
    val transportDuration: Long?,
    val transportDurationUnitText: CharSequence?,
    @param:DrawableRes val backgroundDrawable: Int?,
    val backgroundDrawableAlpha: Float,
    val isLongClickEnabled: Boolean,
    val isAddIconVisible: Boolean,
    val isLoaderIconVisible: Boolean
) {

    /**
     * It is computed once at construction from addressBookmarkType and declared outside the
     * constructor. It stays out of equals, hashCode and the copy parameters, yet copy() recomputes
     * it.
     */
    val isHomeType: Boolean = when (addressBookmarkType) {
        AddressBookmark.Type.HOME -> true
        else -> false
    }

    /**
     * Follows the same rule as isHomeType, but is true only for WORK.
     */
    val isWorkType: Boolean = when (addressBookmarkType) {
        AddressBookmark.Type.WORK -> true
        else -> false
    }
}
