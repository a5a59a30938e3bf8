/*
 * Carries an optional country label that kotlinx.serialization and Android parcels can both
 * handle.
 */
package com.calvevel.webservices.resource.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Country(
    val label: String? = null,
) : Parcelable
