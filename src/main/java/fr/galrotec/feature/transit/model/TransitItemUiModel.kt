/*
 * Defines every row kind a transit list can show as one sealed hierarchy: section headers,
 * facilities, empty and terminus states, transit lines, loaders, banner ads, stop areas, buttons,
 * next stops and transit details. `isSameItem` tells whether two rows stand for the same entry
 * even when their shown content differs. The default compares whole values, while several
 * subclasses narrow this to one or a few identifying fields.
 */
package fr.galrotec.feature.transit.model

import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import kotlinx.parcelize.Parcelize

sealed class TransitItemUiModel {
    data class Section(@StringRes val nameResId: Int) : TransitItemUiModel()

    @Parcelize
    sealed class Facility(@DrawableRes open val iconResId: Int, open val title: String) : TransitItemUiModel(), Parcelable {
        @Parcelize
        data class FacilityBusiness(
            @DrawableRes override val iconResId: Int,
            override val title: String,
            val count: Int
        ) : Facility(iconResId, title) {

            /**
             * Two business rows match only when both title and count are equal, so "Shops" with 3
             * and "Shops" with 4 count as different entries; the icon is ignored.
             */
            override fun isSameItem(other: TransitItemUiModel): Boolean {
                return (other is FacilityBusiness) && (title == other.title) && (count == other.count)
            }
        }

        @Parcelize
        data class FacilityService(
            @DrawableRes override val iconResId: Int,
            override val title: String,
            val description: CharSequence? = null,
            val additionalInfo: CharSequence? = null
        ) : Facility(iconResId, title) {

            override fun isSameItem(other: TransitItemUiModel): Boolean {
                // The description is compared by its `toString()` text, so styling spans are
                // ignored, and two null descriptions both become "null" and match.
                return (other is FacilityService) && (title == other.title) &&
                    (description.toString() == other.description.toString()) && (additionalInfo == other.additionalInfo)
            }
        }
    }

    /**
     * Only the title may be absent; the description and button texts are always required.
     */
    data class EmptyState(@StringRes val titleResId: Int?, @StringRes val descriptionResId: Int, @StringRes val buttonResId: Int) : TransitItemUiModel()

    /**
     * Both variants expose the same identifying fields, so the one `isSameItem` below works for
     * either layout.
     */
    sealed class Transit : TransitItemUiModel() {
        abstract val directionName: CharSequence
        abstract val groupOfLinesName: String
        abstract val poiId: String
        abstract val transitId: String

        data class NoAdditionalNote(
            val transportIcon: Drawable?,
            val lineIcon: Drawable,
            override val groupOfLinesName: String,
            val lineCode: String,
            override val directionName: CharSequence,
            val nextStops: CharSequence,
            override val transitId: String,
            override val poiId: String,
            val isLoadingNextStops: Boolean,
            val contentDescription: String,
            val isNextStopsAnimatedIconEnabled: Boolean,
            @DrawableRes val lineSituationIcon: Int?
        ) : Transit()

        data class WithAdditionalNote(
            val transportIcon: Drawable?,
            val lineIcon: Drawable,
            override val groupOfLinesName: String,
            val lineCode: String,
            override val directionName: CharSequence,
            val firstNextStop: CharSequence,
            val firstNextStopAdditionalNote: CharSequence,
            val secondNextStop: CharSequence?,
            override val transitId: String,
            override val poiId: String,
            val isLoadingNextStops: Boolean,
            val contentDescription: String,
            val isNextStopsAnimatedIconEnabled: Boolean,
            @DrawableRes val lineSituationIcon: Int?
        ) : Transit()

        /**
         * Only `transitId` is compared, so a `NoAdditionalNote` row and a `WithAdditionalNote` row
         * with the same `transitId` count as the same entry when a line changes layout.
         */
        override fun isSameItem(other: TransitItemUiModel): Boolean {
            return (other is Transit) && (transitId == other.transitId)
        }
    }

    data object TransitLoader : TransitItemUiModel()

    data class BannerAd(val adAdaptiveBannerModel: AdAdaptiveBannerModel, @DimenRes val marginTop: Int, @DimenRes val marginBottom: Int) : TransitItemUiModel()

    data class StopArea(val name: String, val distanceMeters: Int?, val contentDescription: String) : TransitItemUiModel() {

        override fun isSameItem(other: TransitItemUiModel): Boolean {
            // Stop areas match by name alone, so a change in `distanceMeters` or
            // `contentDescription` keeps the same entry.
            return (other is StopArea) && (name == other.name)
        }
    }

    data object StopAreaLoader : TransitItemUiModel()

    data class Button(@StringRes val buttonResId: Int) : TransitItemUiModel()

    /**
     * `nextStop` and its note may be null, and the replacement icon and first-or-last flag default
     * to none and false.
     */
    data class NextStop(
        val destinationName: CharSequence,
        val nextStop: CharSequence?,
        val nextStopAdditionalNote: CharSequence?,
        val isNewHourOfDay: Boolean,
        val contentDescription: String,
        val replacementLineIcon: Drawable? = null,
        val isFirstOrLast: Boolean = false
    ) : TransitItemUiModel()

    data class TransitDetails(val transit: TransitUiModel) : TransitItemUiModel() {

        override fun isSameItem(other: TransitItemUiModel): Boolean {
            // Identity comes from the wrapped model's `transitId`, so other changes in the details
            // keep the same entry.
            return (other is TransitDetails) && (transit.transitId == other.transit.transitId)
        }
    }

    data class TerminusState(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int) : TransitItemUiModel()

    /**
     * Falls back to full equality; for the data objects `TransitLoader` and `StopAreaLoader`, the
     * same object always matches itself.
     */
    open fun isSameItem(other: TransitItemUiModel): Boolean {
        return other == this
    }
}
