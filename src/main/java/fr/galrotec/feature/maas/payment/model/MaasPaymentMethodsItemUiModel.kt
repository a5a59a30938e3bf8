/*
 * Rows of a payment-methods list: a card with its display number, icon and expired and selected
 * flags, an add button, an empty state, or a loader.
 */
package fr.galrotec.feature.maas.payment.model

import androidx.annotation.DrawableRes

sealed class MaasPaymentMethodsItemUiModel {
    data class Card(
        val id: String,
        val number: CharSequence,
        @DrawableRes val icon: Int,
        val isExpired: Boolean,
        val isSelected: Boolean,
    ) : MaasPaymentMethodsItemUiModel()

    object AddButton : MaasPaymentMethodsItemUiModel()

    object Empty : MaasPaymentMethodsItemUiModel()

    object Loader : MaasPaymentMethodsItemUiModel()
}
