/*
 * Models the states a Compose screen shows while access requirements are checked: loading, a
 * choice about purchases on a card, and three error variants. Each visible element is an Android
 * resource id with a default, so callers usually pass only the button callbacks, which carry each
 * state's behaviour.
 */
package fr.galrotec.feature.tickets.nlplus.model

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import fr.galrotec.feature.tickets.R

/**
 * Being sealed, a when over these states must cover Loading, PurchasesOnCard and the nested Error
 * types, so a new variant breaks non-exhaustive matches at compile time.
 */
sealed interface NlpAccessRequirementsUiState {

    /**
     * Loading has no actions, and its image is a raw resource rather than a drawable, unlike the
     * other states.
     */
    @Stable
    data class Loading(
        @RawRes
        val animatedImage: Int = R.raw.lottie_tickets_writing,
        @StringRes
        val title: Int = R.string.tickets_nlp_access_loading_title,
        @StringRes
        val description: Int = R.string.common_wait_few_moments,
    ) : NlpAccessRequirementsUiState

    /**
     * Data class equality includes both lambdas, so two instances with freshly created callbacks
     * compare unequal even when every id matches.
     */
    @Stable
    data class PurchasesOnCard(
        @DrawableRes
        val image: Int = R.drawable.img_contracts_on_phone,
        @StringRes
        val title: Int = R.string.tickets_nl_plus_contracts_on_phone_title,
        @StringRes
        val description: Int = R.string.tickets_nl_plus_contracts_on_phone_description,
        @StringRes
        val primaryButtonTitleResId: Int = R.string.tickets_nl_plus_contracts_on_phone_primary_btn,
        val primaryButtonAction: () -> Unit,
        @StringRes
        val secondaryButtonTitleResId: Int = R.string.tickets_nl_plus_contracts_on_phone_tertiary_btn,
        val secondaryButtonAction: () -> Unit,
    ) : NlpAccessRequirementsUiState

    /**
     * Groups the failure states so a screen can branch once on Error, then on the specific case.
     */
    sealed interface Error : NlpAccessRequirementsUiState {

        @Stable
        data class Generic(
            @DrawableRes
            val image: Int = R.drawable.design_img_error_stop,
            @StringRes
            val title: Int = R.string.common_error_happened,
            @StringRes
            val description: Int = R.string.common_error_not_available,
            @StringRes
            val primaryButtonTitleResId: Int = R.string.common_retry,
            val primaryButtonAction: () -> Unit,
            @StringRes
            val secondaryButtonTitleResId: Int = R.string.common_cancel,
            val secondaryButtonAction: () -> Unit,
        ) : NlpAccessRequirementsUiState.Error

        /**
         * Has a single button, while Generic and Resume also offer a cancel action.
         */
        @Stable
        data class Eligibility(
            @DrawableRes
            val image: Int = R.drawable.design_img_error_stop,
            @StringRes
            val title: Int = R.string.tickets_nlp_access_eligibility_error_title,
            @StringRes
            val description: Int = R.string.tickets_nlp_access_eligibility_error_description,
            @StringRes
            val primaryButtonTitleResId: Int = R.string.common_close,
            val primaryButtonAction: () -> Unit,
        ) : NlpAccessRequirementsUiState.Error

        /**
         * Matches Generic's defaults except for its description resource.
         */
        @Stable
        data class Resume(
            @DrawableRes
            val image: Int = R.drawable.design_img_error_stop,
            @StringRes
            val title: Int = R.string.common_error_happened,
            @StringRes
            val description: Int = R.string.tickets_nlp_subscription_stepper_error_description,
            @StringRes
            val primaryButtonTitleResId: Int = R.string.common_retry,
            val primaryButtonAction: () -> Unit,
            @StringRes
            val secondaryButtonTitleResId: Int = R.string.common_cancel,
            val secondaryButtonAction: () -> Unit,
        ) : NlpAccessRequirementsUiState.Error
    }
}
