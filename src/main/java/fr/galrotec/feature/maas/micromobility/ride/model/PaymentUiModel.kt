/*
 * Card, icon resource and optional price and promotion texts shown for a ride's payment.
 */
package fr.galrotec.feature.maas.micromobility.ride.model

import androidx.annotation.DrawableRes

data class PaymentUiModel(val cardNumber: CharSequence,
                          @DrawableRes val cardIcon: Int,
                          val price: CharSequence?,
                          val promotion: CharSequence?)
