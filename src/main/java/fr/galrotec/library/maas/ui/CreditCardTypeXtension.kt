/*
 * Maps each credit card type to the drawable shown beside the card number, with UNKNOWN falling
 * back to a default card icon; because the when is an exhaustive expression, a new type will not
 * compile until it gets an icon here.
 */
package fr.galrotec.library.maas.ui

import androidx.annotation.DrawableRes

import fr.galrotec.domain.booking.common.models.CreditCardType

@DrawableRes
fun CreditCardType.getIconResId(): Int {
    return when (this) {
        CreditCardType.VISA -> R.drawable.ic_credit_card_type_visa
        CreditCardType.MASTERCARD -> R.drawable.ic_credit_card_type_mastercard
        CreditCardType.CB -> R.drawable.ic_credit_card_type_cb
        CreditCardType.UNKNOWN -> R.drawable.ic_credit_card_type_default
    }
}
