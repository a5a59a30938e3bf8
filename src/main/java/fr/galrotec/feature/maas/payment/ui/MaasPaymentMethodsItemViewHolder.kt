/*
 * Holds the view holders for a RecyclerView list of payment methods. Each subclass looks up its
 * child views once when constructed and exposes a bind method that receives a ui model or a click
 * callback. Empty and AddButton attach a debounced click to a button with the same id. Card shows
 * one card's number, icon, expired state and selection. Loader binds nothing.
 */
package fr.galrotec.feature.maas.payment.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsItemUiModel
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.updateDrawable
import fr.galrotec.library.design.ui.widget.LoadableButton

/**
 * Being sealed, a when over these holders can cover every subclass without an else branch.
 */
sealed class MaasPaymentMethodsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class Empty(itemView: View) : MaasPaymentMethodsItemViewHolder(itemView) {
        private val addButton: LoadableButton = itemView.findViewById(R.id.payment_btn_add)
        fun bind(onClick: (View) -> Unit) {
            addButton.setDebouncedOnClickListener(onClick)
        }
    }

    class Card(itemView: View) : MaasPaymentMethodsItemViewHolder(itemView) {
        private val cardNumber: TextView = itemView.findViewById(R.id.card_number)
        private val cardExpiredIcon: ImageView = itemView.findViewById(R.id.card_expired_icon)
        private val cardExpired: TextView = itemView.findViewById(R.id.card_expired)
        private val cardSelectedIndicator: ImageView =
            itemView.findViewById(R.id.card_selected_indicator)

        fun bind(card: MaasPaymentMethodsItemUiModel.Card, onClick: (View) -> Unit) {
            // An expired card is marked not clickable instead of being given the click callback.
            if (card.isExpired) itemView.isClickable = false else itemView.setDebouncedOnClickListener(onClick)

            // Pairs isExpired with isSelected to pick one of four accessibility strings, each
            // formatted with the card number. For example, an expired card that is not selected
            // (true to false) gets the expired string, and the else branch covers false to false.
            itemView.contentDescription = when (card.isExpired to card.isSelected) {
                false to true -> itemView.context.getString(
                    R.string.maas_payment_card_accessibility_selected,
                    card.number
                )
                true to false -> itemView.context.getString(
                    R.string.maas_payment_card_accessibility_expired,
                    card.number
                )
                true to true -> itemView.context.getString(
                    R.string.maas_payment_card_accessibility_expired_selected,
                    card.number
                )
                else -> itemView.context.getString(
                    R.string.maas_payment_card_accessibility, card.number
                )
            }

            cardNumber.text = card.number
            cardNumber.updateDrawable(
                0,
                itemView.context.getDrawableCompat(card.icon)
            )

            // isVisible hides these views as GONE, so an unexpired card's row leaves no space for
            // them.
            cardExpiredIcon.isVisible = card.isExpired
            cardExpired.isVisible = card.isExpired
            // isInvisible keeps the indicator's space when it is hidden, so the row's layout does
            // not shift when the selection changes.
            cardSelectedIndicator.isInvisible = !card.isSelected
        }
    }

    /**
     * Has no bind method, so its layout is shown as inflated.
     */
    class Loader(itemView: View) : MaasPaymentMethodsItemViewHolder(itemView)
    class AddButton(itemView: View) : MaasPaymentMethodsItemViewHolder(itemView) {
        private val addButton: LoadableButton = itemView.findViewById(R.id.payment_btn_add)

        fun bind(onClick: (View) -> Unit) {
            addButton.setDebouncedOnClickListener(onClick)
        }
    }
}
