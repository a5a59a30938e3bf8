/*
 * Recap screen state holding the optional user email, resource ids for background, label and
 * color, and the email error, payment button and CGU flags.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * emailErrorVisibility holds a View visibility constant and defaults to GONE; the payment button
 * and cguStatus both start false.
 */
data class TicketsRecapUiModel(
    val userEmail: String?,
    @DrawableRes val drawableBackground: Int,
    @StringRes val connectionLabel: Int,
    @ColorRes val textIconColor: Int,
    val emailErrorVisibility: Int = View.GONE,
    val paymentBtnActivated: Boolean = false,
    val cguStatus: Boolean = false
)
