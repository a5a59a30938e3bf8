/*
 * Describes the two result screens shown after a score is picked; each variant carries a drawable
 * and four string resource IDs, and the variant itself, not the values, decides which branch the
 * view model takes next.
 */
package fr.galrotec.feature.rating.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class RatingUiModel {
    abstract val imageRes: Int
    abstract val titleRes: Int
    abstract val descriptionRes: Int
    abstract val actionButtonRes: Int
    abstract val laterButtonRes: Int

    data class Positive(
        @DrawableRes override val imageRes: Int,
        @StringRes override val titleRes: Int,
        @StringRes override val descriptionRes: Int,
        @StringRes override val actionButtonRes: Int,
        @StringRes override val laterButtonRes: Int
    ) : RatingUiModel()

    data class Negative(
        @DrawableRes override val imageRes: Int,
        @StringRes override val titleRes: Int,
        @StringRes override val descriptionRes: Int,
        @StringRes override val actionButtonRes: Int,
        @StringRes override val laterButtonRes: Int
    ) : RatingUiModel()
}
