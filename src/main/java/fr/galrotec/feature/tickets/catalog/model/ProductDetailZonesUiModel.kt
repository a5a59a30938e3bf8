/*
 * Parcelable zone option carrying an id, display label and price as styled-capable text.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailZonesUiModel(
    val id: String,
    val label: String,
    val price: CharSequence,
) : Parcelable
