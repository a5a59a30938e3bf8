/*
 * Describes the validation-assistance screen as Android resource IDs. The companion picks the
 * title and description by the isHce flag, and the icon and button label keep their defaults.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.feature.tickets.R

/**
 * Title and description have no defaults, so building this directly needs both.
 */
@StabilityInferred(parameters = 1)
data class ValidationAssistanceUiState(
    @DrawableRes val icon: Int = R.drawable.img_tickets_onboarding_step_two,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val btnLabel: Int = R.string.common_close
) {
    companion object {
        /**
         * When isHce is true, it returns the _hce strings. When it is false, it returns the _ese
         * strings.
         */
        fun get(
            isHce: Boolean
        ): ValidationAssistanceUiState = if (isHce) {
            ValidationAssistanceUiState(
                title = R.string.tickets_purchase_tab_phone_assistance_validation_title_hce,
                description = R.string.tickets_purchase_tab_phone_assistance_validation_description_hce
            )
        } else {
            ValidationAssistanceUiState(
                title = R.string.tickets_purchase_tab_phone_assistance_validation_title_ese,
                description = R.string.tickets_purchase_tab_phone_assistance_validation_description_ese
            )
        }
    }
}
