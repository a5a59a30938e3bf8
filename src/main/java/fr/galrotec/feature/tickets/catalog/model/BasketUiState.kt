/*
 * Describes the basket screen as one of two states: a product summary, or a purchase confirmation
 * form that holds string resource ids, current input values and callbacks, so the renderer reads
 * values and sends user actions back through the lambdas.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

/**
 * Being sealed, a when over this type can cover both states without an else branch.
 */
sealed interface BasketUiState {

    data class Product(
        @DrawableRes val image: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val totalLabel: String,
        val totalPrice: String,
    ) : BasketUiState

    /**
     * The terms checkbox and the buy button both default to false unless the creator passes other
     * values; connectionLabel and buyBtnLabel have no defaults.
     */
    data class PurchaseConfirmation(
        @StringRes val header: Int = R.string.tickets_recap_receipt_header,
        @StringRes val description: Int = R.string.tickets_recap_receipt_label,
        val userIsConnected: Boolean,
        @StringRes val userInputHint: Int = R.string.tickets_recap_receipt_hint_email,
        val userEmail: String?,
        val userInputChanged: (String) -> Unit,
        @StringRes val connectionLabel: Int,
        val connectionClick: () -> Unit,
        @StringRes val cguLabel: Int = R.string.tickets_recap_receipt_accept_terms,
        @StringRes val cguHighlighted: Int = R.string.tickets_recap_receipt_accept_terms_cgvu,
        val cguIsChecked: Boolean = false,
        val cguCheckClick: (Boolean) -> Unit,
        val cguHighlightClick: () -> Unit,
        // buy button
        val buyBtnEnable: Boolean = false,
        val buyBtnLabel: String,
        val buyBtnOnclick: () -> Unit,
    ) : BasketUiState
}
