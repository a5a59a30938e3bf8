/*
 * Immutable value pairing a drawable resource id with a title and an integer count.
 */
package fr.galrotec.feature.aroundme.model

import androidx.annotation.DrawableRes

data class FacilityBusiness(
    @DrawableRes val icon: Int,
    val title: String,
    val count: Int,
)
