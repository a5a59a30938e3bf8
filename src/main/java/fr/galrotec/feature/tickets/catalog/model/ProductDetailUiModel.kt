/*
 * Holds what a product detail screen shows: a drawable id, texts, a plurals id for validity, the
 * price, and the date, zone and quantity selection state.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes

/**
 * The selected values and zone options default to null, so an instance can be built before any
 * choice exists.
 */
data class ProductDetailUiModel(
    val articleCodeId: String,
    @get:DrawableRes val image: Int,
    val title: String,
    val description: String?,
    val validity: Int?,
    @get:PluralsRes val validityUnit: Int?,
    val learnMoreUrl: String?,
    val totalPrice: CharSequence,
    val hasDateSelection: Boolean,
    val quantities: List<ProductDetailQuantitiesUiModel>,
    val hasZoneSelection: Boolean,
    val selectedZone: ProductDetailZonesUiModel? = null,
    val zonesOptions: List<ProductDetailOptionsArgs>? = null,
    val selectedDate: CharSequence? = null,
    val selectedQty: QtyType? = null,
    val selectedDateHeader: String? = null
)
