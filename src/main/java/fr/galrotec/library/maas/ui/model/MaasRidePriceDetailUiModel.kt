/*
 * Carries the display text and card icon for a ride's price breakdown; the sealed hierarchy so far
 * has a single case, for micromobility rides.
 */
package fr.galrotec.library.maas.ui.model

import androidx.annotation.DrawableRes

sealed class MaasRidePriceDetailUiModel {

    abstract val totalPrice: CharSequence
    abstract val showDetailedPrices: Boolean
    abstract val cardNumber: CharSequence
    @get:DrawableRes
    abstract val cardIcon: Int

    /**
     * The unlock, ride and promotion lines are nullable, while the total and card text are not.
     */
    data class Micromobility(
        override val totalPrice: CharSequence,
        override val showDetailedPrices: Boolean,
        val unlockPrice: CharSequence?,
        val ridePrice: CharSequence?,
        val promotionPrice: CharSequence?,
        override val cardNumber: CharSequence,
        @param:DrawableRes override val cardIcon: Int
    ) : MaasRidePriceDetailUiModel()
}
