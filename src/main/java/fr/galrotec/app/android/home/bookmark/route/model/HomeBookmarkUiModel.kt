package fr.galrotec.app.android.home.bookmark.route.model

import androidx.annotation.DrawableRes

import fr.galrotec.domain.bookmark.models.AddressBookmark

/**
 * Contain all the information displayed for a bookmark of type [AddressBookmark.Type].HOME or [AddressBookmark.Type].WORK
 *
 * @property bookmarkId [AddressBookmark.id]
 * @property addressBookmarkType [AddressBookmark.Type]
 * @property text address, transport duration or other text
 * @property contentDescriptionText used for accessibility, describe the object inside the cell
 * @property transportDuration duration between the 2 places
 * @property transportDurationUnitText unit of the transport duration
 * @property backgroundDrawable background for the cell
 * @property backgroundDrawableAlpha background alpha
 * @property isLongClickEnabled indicate if the user can do a long click on the bookmark cell
 * @property isAddIconVisible indicate if the add icon should be visible
 * @property isLoaderIconVisible indicate if the loader icon should be visible
 * @property isWorkType indicate if this bookmark cell is for the work
 * @property isHomeType indicate if this bookmark cell is for the home
 */
data class HomeBookmarkUiModel(
    val bookmarkId: Int?,
    val addressBookmarkType: AddressBookmark.Type,
    val text: CharSequence?,
    val contentDescriptionText: CharSequence,
    val transportDuration: Long?,
    val transportDurationUnitText: CharSequence?,
    @DrawableRes val backgroundDrawable: Int?,
    val backgroundDrawableAlpha: Float,
    val isLongClickEnabled: Boolean,
    val isAddIconVisible: Boolean,
    val isLoaderIconVisible: Boolean,
) {
    /**
     * Declared in the body, so it is not part of equals, hashCode, toString or the copy
     * parameters, and copy(addressBookmarkType = …) recomputes it from the new type.
     */
    val isHomeType = addressBookmarkType == AddressBookmark.Type.HOME
    /**
     * At most one of the two flags is true, and a type other than HOME or WORK leaves both false.
     */
    val isWorkType = addressBookmarkType == AddressBookmark.Type.WORK
}
