/*
 * Holds a drawable icon id and a title; the description and the additional info are optional and
 * default to null.
 */
package fr.galrotec.feature.aroundme.model

import androidx.annotation.DrawableRes

data class FacilityService(
    @DrawableRes val icon: Int,
    val title: String,
    val description: String? = null,
    val additionalInfo: String? = null
)
