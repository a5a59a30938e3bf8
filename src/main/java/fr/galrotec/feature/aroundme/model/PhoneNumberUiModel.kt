/*
 * Combines a number string and its text colour with an optional price model that may be null.
 */
package fr.galrotec.feature.aroundme.model

import androidx.compose.ui.graphics.Color

data class PhoneNumberUiModel(
    val textColor: Color,
    val number: String,
    val price: PhoneNumberPriceUiModel?
)
