/*
 * Lists the network maps as parcelable singletons. Each one pairs a PDF file name with a title
 * string resource, an icon that defaults to ic_map, and a scale factor for that file. Only Idfm
 * has a real title resource and a 2.5 scale; the others use 0 and 1.
 */
package fr.galrotec.feature.plans.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.plans.R
import kotlinx.parcelize.Parcelize

sealed class NetworkPlan(
    @StringRes val titleRes: Int,
    @DrawableRes val drawableRes: Int = R.drawable.ic_map,
    val fileName: String,
    val fileScale: Float
) : Parcelable {

    @Parcelize
    data object Metro : NetworkPlan(titleRes = 0, fileName = "plan_metro.pdf", fileScale = 1f)

    @Parcelize
    data object Bus : NetworkPlan(titleRes = 0, fileName = "plan_bus.pdf", fileScale = 1f)

    @Parcelize
    data object Idfm : NetworkPlan(
        titleRes = R.string.plan_item_regional_map_title,
        fileName = "plan_idf.pdf",
        fileScale = 2.5f
    )

    @Parcelize
    data object Noctilien : NetworkPlan(titleRes = 0, fileName = "plan_noctilien.pdf", fileScale = 1f)
}
