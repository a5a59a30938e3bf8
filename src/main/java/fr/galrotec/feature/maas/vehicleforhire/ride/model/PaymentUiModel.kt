/*
 * Immutable payment summary: card number and icon resource, price text, and optional promotion
 * text beside a promo-available flag.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

import androidx.annotation.DrawableRes

data class PaymentUiModel(
    val cardNumber: CharSequence,
    @DrawableRes val cardIcon: Int,
    val price: CharSequence,
    val isPromoAvailable: Boolean,
    val promotion: CharSequence?
)
