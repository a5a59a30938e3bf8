/*
 * Display data for one perturbation row, held as resource ids for color, icon and title. Text
 * comes either as a ready message or as a string resource. Every field except id and color
 * defaults to null or false.
 */
package fr.galrotec.feature.traffic.info.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PerturbationItemUiModel(
    override val id: String,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val iconRes: Int? = null,
    @StringRes val titleRes: Int? = null,
    val message: CharSequence? = null,
    @StringRes val messageRes: Int? = null,
    val isToggleEnabled: Boolean = false,
    @DrawableRes val subIconRes: Int? = null,
    val shouldDisplaySubIcon: Boolean = false,
    val shrunkVisibleLines: Int? = null,
) : PerturbationUiModel
