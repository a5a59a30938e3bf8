/*
 * Pairs a string resource title with the callback run against an Activity when tapped.
 */
package fr.bramero.feature.account.management.ui.validation

import android.app.Activity
import androidx.annotation.StringRes

data class AccountValidationAction(
    @StringRes
    val actionTitleResId: Int,
    val onValidationActionPerform: (Activity) -> Unit,
)
