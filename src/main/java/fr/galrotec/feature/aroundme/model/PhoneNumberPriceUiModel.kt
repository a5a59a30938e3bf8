/*
 * Holds a Compose background colour and an optional price label, which is null by default.
 */
package fr.galrotec.feature.aroundme.model

import androidx.compose.ui.graphics.Color

data class PhoneNumberPriceUiModel(
    val bgColor: Color,
    val priceLabel: String? = null,
)
