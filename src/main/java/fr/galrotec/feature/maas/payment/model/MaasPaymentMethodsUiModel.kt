/*
 * Screen state for the payment-methods list rows and its continue button.
 */
package fr.galrotec.feature.maas.payment.model

data class MaasPaymentMethodsUiModel(
    val isContinueButtonEnabled: Boolean,
    val isContinueButtonVisible: Boolean,
    val listItems: List<MaasPaymentMethodsItemUiModel>,
)
