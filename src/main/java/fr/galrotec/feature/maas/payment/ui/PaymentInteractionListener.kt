package fr.galrotec.feature.maas.payment.ui

import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel

/**
 * Callbacks from payment screens to their host. A null model, the default, means no specific
 * failure detail is given.
 */
interface PaymentInteractionListener {
    /**
     * Update view if payment failed
     */
    fun showPaymentError(confirmPaymentUiModel: MaasConfirmPaymentUiModel? = null)

    /**
     * Return to the offer screen
     */
    fun returnToOffers()
}
