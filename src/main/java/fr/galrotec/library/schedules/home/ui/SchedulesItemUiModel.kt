/*
 * Models each kind of row a schedules list can show: facilities, stop areas, transit lines with
 * their next stops, loaders, empty and terminus states, section headers, buttons, banner ads and
 * single next stops. Every row is one subtype of this sealed class, so a `when` over a row can
 * cover all cases without an else branch. `isSameItem` decides whether two rows stand for the same
 * entry. By default it uses equals, while facility, stop area and transit rows override it to
 * compare only identifying fields, so a content change keeps them the same item.
 */
package fr.galrotec.library.schedules.home.ui

import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import kotlinx.parcelize.Parcelize

sealed class SchedulesItemUiModel {

    /**
     * Facility rows share an icon resource and a title. Each data subclass overrides these
     * properties in its own constructor, so they take part in the subclass's generated equals,
     * hashCode and copy.
     */
    @Parcelize
    sealed class Facility(@DrawableRes open val iconResId: Int, open val title: String) :
        SchedulesItemUiModel(), Parcelable {

        data class FacilityBusiness(
                @DrawableRes override val iconResId: Int,
                override val title: String,
                val count: Int
        ) : Facility(iconResId, title) {

            /**
             * A business row is identified by title and count only. `iconResId` is ignored, so a
             * row whose only change is its icon still counts as the same item.
             */
            override fun isSameItem(other: SchedulesItemUiModel): Boolean {
                return other is FacilityBusiness &&
                        title == other.title &&
                        count == other.count
            }
        }

        data class FacilityService(
                @DrawableRes override val iconResId: Int,
                override val title: String,
                val description: CharSequence? = null,
                val additionalInfo: CharSequence? = null
        ) : Facility(iconResId, title) {

            /**
             * Wrapping `description` in string templates compares the plain characters. Two styled
             * texts with the same characters therefore match, and a null on both sides matches
             * because each renders as the same text. `additionalInfo` uses CharSequence equals
             * instead.
             */
            override fun isSameItem(other: SchedulesItemUiModel): Boolean {
                return other is FacilityService &&
                        title == other.title &&
                        "$description" == "${other.description}" &&
                        additionalInfo == other.additionalInfo
            }
        }
    }


    /**
     * This loader carries no data. As a data object it equals itself, so the default `isSameItem`
     * always treats it as the same item.
     */
    data object StopAreaLoader : SchedulesItemUiModel()

    data class StopArea(
            val stopAreaId: String,
            val name: String,
            val distanceMeters: Int?,
            val contentDescription: String
    ) : SchedulesItemUiModel() {

        /**
         * Only `stopAreaId` identifies a stop area. For example, a refreshed distance of 120
         * instead of 150 meters keeps the same item.
         */
        override fun isSameItem(other: SchedulesItemUiModel): Boolean {
            return other is StopArea && this.stopAreaId == other.stopAreaId
        }
    }

    data object TransitLoader : SchedulesItemUiModel()

    sealed class Transit : SchedulesItemUiModel() {

        /**
         * These identifiers are shared by both transit layouts so that `isSameItem` can compare
         * them without knowing the concrete subtype.
         */
        abstract val transitId: String
        abstract val poiId: String
        abstract val stopAreaId: String
        abstract val groupOfLinesName: String
        abstract val lineId: String
        abstract val directionId: String
        abstract val directionName: CharSequence

        /**
         * The check uses `other is Transit`, so a NoAdditionalNote row and a WithAdditionalNote
         * row with equal ids count as the same item. `poiId`, `groupOfLinesName` and
         * `directionName` play no part in this identity.
         */
        override fun isSameItem(other: SchedulesItemUiModel): Boolean {
            return other is Transit &&
                    this.transitId == other.transitId &&
                    this.stopAreaId == other.stopAreaId &&
                    this.lineId == other.lineId &&
                    this.directionId == other.directionId
        }

        /**
         * This layout shows all upcoming stops as one `nextStops` text.
         */
        data class NoAdditionalNote(
                val transportIcon: Drawable?,
                val lineIcon: Drawable,
                override val groupOfLinesName: String,
                val lineCode: String,
                override val directionName: CharSequence,
                val nextStops: CharSequence,
                override val transitId: String,
                override val poiId: String,
                override val stopAreaId: String,
                override val lineId: String,
                override val directionId: String,
                val isLoadingNextStops: Boolean,
                val contentDescription: String,
                val isNextStopsAnimatedIconEnabled: Boolean,
                @DrawableRes val lineSituationIcon: Int?,
        ) : Transit()

        /**
         * This layout splits out the first stop with its note and has an optional second stop.
         */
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
                override val stopAreaId: String,
                override val lineId: String,
                override val directionId: String,
                val isLoadingNextStops: Boolean,
                val contentDescription: String,
                val isNextStopsAnimatedIconEnabled: Boolean,
                @DrawableRes val lineSituationIcon: Int?,
        ) : Transit()
    }

    /**
     * Only the title may be absent; the description and button texts are always given.
     */
    data class EmptyState(
            @StringRes val titleResId: Int?,
            @StringRes val descriptionResId: Int,
            @StringRes val buttonResId: Int
    ) : SchedulesItemUiModel()

    data class TerminusState(
            @StringRes val titleResId: Int,
            @StringRes val descriptionResId: Int
    ) : SchedulesItemUiModel()

    data class Section(@StringRes val nameResId: Int) : SchedulesItemUiModel()
    data class Button(@StringRes val buttonResId: Int) : SchedulesItemUiModel()
    data class BannerAd(
            val adAdaptiveBannerModel: AdAdaptiveBannerModel,
            @DimenRes val marginTop: Int,
            @DimenRes val marginBottom: Int
    ) : SchedulesItemUiModel()

    /**
     * Subtypes without an override rely on data class equals, so any change in a constructor
     * property makes the row a different item.
     */
    open fun isSameItem(other: SchedulesItemUiModel): Boolean {
        return other == this
    }

    /**
     * NextStop keeps the default `isSameItem`, so every field counts toward identity, including
     * the optional icon and the `isFirstOrLast` flag.
     */
    data class NextStop(
            val destinationName: CharSequence,
            val nextStop: CharSequence?,
            val nextStopAdditionalNote: CharSequence?,
            val isNewHourOfDay: Boolean,
            val contentDescription: String,
            val replacementLineIcon: Drawable? = null,
            val isFirstOrLast: Boolean = false,
    ) : SchedulesItemUiModel()
}
