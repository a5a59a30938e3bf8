/*
 * Carries a rating trigger name and a detractor flag as one Parcelable navigation extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingExtras(
    val triggerName: String,
    val isDetractor: Boolean
) : Parcelable {
    companion object {
        /**
         * Key for this extra, shared by whoever puts it and whoever reads it.
         */
        const val EXTRA_RATING = "extra_rating"
    }

    override fun toString(): String =
        "RatingExtras(triggerName=$triggerName, isDetractor=$isDetractor)"
}
