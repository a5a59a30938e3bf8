/*
 * Holds a step's title, drawable icon and composable body, plus display flags that all default to
 * false.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

data class SubscriptionContentStepUiState(
    val title: String,
    @DrawableRes val icon: Int,
    val isArrowVisible: Boolean = false,
    val isValidated: Boolean = false,
    val isContentVisible: Boolean = false,
    val content: @Composable () -> Unit
)
