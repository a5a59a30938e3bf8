/*
 * Bundles a line's title, mode, id and code into one parcelable value.
 */
package fr.galrotec.feature.planslegacy.model

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinePlanExtra(
    val actionBarTitle: String,
    val mode: BusinessMode,
    val lineId: String,
    val lineCode: String,
) : Parcelable {

    companion object {
        /**
         * Shared key string; the writer and the reader of the value must both use it.
         */
        const val EXTRA_LINE_PLAN = "extra_line_plan"

    }
}
