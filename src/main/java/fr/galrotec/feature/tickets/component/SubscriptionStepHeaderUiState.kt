/*
 * Holds header resource IDs: a drawable for the number and a string title.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SubscriptionStepHeaderUiState(
    @DrawableRes val number: Int,
    @StringRes val title: Int
)
