/*
 * Describes the screens shown while checking whether the user may open the ticket feature: a
 * loading state, a login prompt, an error with two actions, and a prompt to change account. A Type
 * value picks the text for the loading and error states through companion lookups. LOG_IN_OUT and
 * CHANGE_ACCOUNT share the same text, while ASSOCIATE has its own.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

sealed interface FeatureAccessRequirementsUiState {

    /**
     * Type is stored in no state; it only drives the getTitle and getDescription lookups.
     */
    enum class Type {
        LOG_IN_OUT, ASSOCIATE, CHANGE_ACCOUNT
    }

    @Stable
    data class LoadingUiState(
        @StringRes val title: Int,
        @StringRes val description: Int = R.string.common_wait_few_moments
    ) : FeatureAccessRequirementsUiState {
        companion object {
            @StringRes
            fun getTitle(type: Type) = when (type) {
                Type.LOG_IN_OUT, Type.CHANGE_ACCOUNT -> R.string.account_login_loading_title
                Type.ASSOCIATE -> R.string.tickets_not_associated_loading_title
            }
        }
    }

    @Stable
    data class LoginUiState(
        @DrawableRes val image: Int = R.drawable.ic_compte_navigo_premium,
        @StringRes val title: Int = R.string.account_login_title,
        @StringRes val description: Int = R.string.account_login_description,
        val primaryButton: RssButtonUiModel
    ) : FeatureAccessRequirementsUiState

    /**
     * Only the description and both actions have no default, so callers must supply them; the
     * buttons read retry and cancel unless overridden.
     */
    @Stable
    data class Error(
        @DrawableRes val image: Int = R.drawable.img_magnifier,
        @StringRes val title: Int = R.string.common_error_happened,
        @StringRes val description: Int,
        @StringRes val primaryButtonTitleResId: Int = R.string.common_retry,
        val primaryButtonAction: () -> Unit,
        @StringRes val secondaryButtonTitleResId: Int = R.string.common_cancel,
        val secondaryButtonAction: () -> Unit
    ) : FeatureAccessRequirementsUiState {
        companion object {
            @StringRes
            fun getDescription(type: Type) = when (type) {
                Type.LOG_IN_OUT, Type.CHANGE_ACCOUNT -> R.string.account_login_error_descr
                Type.ASSOCIATE -> R.string.tickets_not_associated_error_descr
            }
        }
    }

    /**
     * Only primaryButton has no default; the image and texts default to the
     * card-linked-to-another-account content.
     */
    @Stable
    data class ChangeAccountUiState(
        @DrawableRes val image: Int = R.drawable.img_card_associated_to_another_account,
        @StringRes val title: Int = R.string.tickets_associated_to_another_account_title,
        @StringRes val description: Int = R.string.tickets_associated_to_another_account_change_desc,
        val primaryButton: RssButtonUiModel
    ) : FeatureAccessRequirementsUiState

}
