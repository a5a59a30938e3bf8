package fr.galrotec.library.design.ui.widget

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Class defining the layout of [ToggleErrorView].
 *
 * @property titleColorRes Color for the title.
 *
 * @property titleRes String resource for the title. Use either that property or [title].
 * Not mandatory.
 * @property title String for the title. Use either that property or [titleRes].
 * Not mandatory.
 *
 * @property iconRes Icon resource of the displayed error.
 * @property backgroundTintColor Color for the background of the error.
 *
 * @property errorMessage String for the error description.
 * Not mandatory.
 *
 * @property errorMessageRes String resource for the error description.
 * Not mandatory.
 *
 * @property subIconRes Icon resource of an additional displayed sub icon.
 * Not mandatory.
 *
 * @property linkText String resource for the text of the link.
 * Not mandatory.
 *
 * @property linkValue Address opened when the link is clicked.
 * Not mandatory.
 *
 * @property linkColor Color for the linkText.
 *
 * @property shouldDisplaySubIcon Defines if the [subIconRes] should be displayed or not.
 *
 * @property enableToggle Defines if the error content can be collapsed and expanded.
 */
abstract class ToggleErrorViewData {
    /**
     * titleColorRes and backgroundTintColor are color resource ids resolved by the view, while
     * linkColor is an already resolved color value; mixing the two kinds gives the wrong color.
     */
    @ColorRes val titleColorRes: Int
    /**
     * If both title and titleRes are set, title is shown; errorMessage likewise wins over
     * errorMessageRes. With neither of a pair set, that text is hidden.
     */
    @StringRes val titleRes: Int?
    val title: String?
    @DrawableRes val iconRes: Int
    @ColorRes val backgroundTintColor: Int
    val errorMessage: String?
    @StringRes val errorMessageRes: Int?
    @DrawableRes val subIconRes: Int?
    @StringRes val linkText: Int?
    val linkValue: String?
    @ColorInt val linkColor: Int
    /**
     * When false the sub icon is made invisible, not gone, so its space stays.
     */
    val shouldDisplaySubIcon: Boolean
    /**
     * When true the view starts collapsed and the toggle icon is shown.
     */
    val enableToggle: Boolean

    /**
     * Only titleColorRes, iconRes, backgroundTintColor and linkColor are required; every other
     * value defaults to null or false.
     */
    constructor(
        @ColorRes titleColorRes: Int,
        @StringRes titleRes: Int? = null,
        title: String? = null,
        @DrawableRes iconRes: Int,
        @ColorRes backgroundTintColor: Int,
        errorMessage: String? = null,
        @StringRes errorMessageRes: Int? = null,
        @DrawableRes subIconRes: Int? = null,
        @StringRes linkText: Int? = null,
        linkValue: String? = null,
        @ColorInt linkColor: Int,
        shouldDisplaySubIcon: Boolean = false,
        enableToggle: Boolean = false
    ) {
        this.titleColorRes = titleColorRes
        this.titleRes = titleRes
        this.title = title
        this.iconRes = iconRes
        this.backgroundTintColor = backgroundTintColor
        this.errorMessage = errorMessage
        this.errorMessageRes = errorMessageRes
        this.subIconRes = subIconRes
        this.linkText = linkText
        this.linkValue = linkValue
        this.linkColor = linkColor
        this.shouldDisplaySubIcon = shouldDisplaySubIcon
        this.enableToggle = enableToggle
    }
}
