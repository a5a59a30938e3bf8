/*
 * Describes a typed plan with PDF link and optional icon, parcelable through Parcelize.
 */
package fr.galrotec.domain.plan.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanDescriptor(
    val planId: String,
    val name: String,
    val accessibilityName: String,
    val pdfFileUrl: String,
    val type: Type,
    val icon: String?
) : Parcelable {
    enum class Type { BUS, EVENT, RAIL, NOCTILIEN, REGIONAL }

    /**
     * Derived from type, not parcelled; true only for REGIONAL or EVENT.
     */
    @IgnoredOnParcel
    val isDisplayedInPlansList = type == Type.REGIONAL || type == Type.EVENT
}
