package fr.galrotec.feature.plans.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holder of the data required to display a line plan
 */
@Parcelize
data class LinePlanExtra(
    val actionBarTitle : String,
    val groupOfLines : Int,
    val lineId : String,
    val lineCode: String
) : Parcelable {
    companion object {
        /**
         * Key under which this holder is passed between screens.
         */
        const val EXTRA_LINE_PLAN = "extra_line_plan"
    }
}
