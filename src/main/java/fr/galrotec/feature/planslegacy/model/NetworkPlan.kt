/*
 * Closed set of network maps, each a parcelable singleton object holding a PDF file name, a title
 * string resource and a scale factor; all four keep the default map icon.
 */
package fr.galrotec.feature.planslegacy.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.planslegacy.R
import kotlinx.parcelize.Parcelize

sealed class NetworkPlan(
    @param:StringRes val titleRes: Int,
    @param:DrawableRes val drawableRes: Int = R.drawable.ic_map,
    val fileName: String,
    val fileScale: Float,
) : Parcelable {

    @Parcelize
    data object Bus : NetworkPlan(
        titleRes = 0,
        fileName = "plan_bus.pdf",
        fileScale = 1.0f
    )

    @Parcelize
    data object Metro : NetworkPlan(
        titleRes = 0,
        fileName = "plan_metro.pdf",
        fileScale = 1.0f
    )

    @Parcelize
    data object Noctilien : NetworkPlan(
        titleRes = 0,
        fileName = "plan_noctilien.pdf",
        fileScale = 1.0f
    )

    /**
     * Only plan here with a nonzero title resource and a scale above 1.0, namely 2.5.
     */
    @Parcelize
    data object Idfm : NetworkPlan(
        titleRes = R.string.plan_item_regional_map_title,
        fileName = "plan_idf.pdf",
        fileScale = 2.5f
    )

}
