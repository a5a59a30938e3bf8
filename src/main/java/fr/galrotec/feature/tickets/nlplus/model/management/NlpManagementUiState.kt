package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * Management Uistate for the ticket section
 */
data object NlpManagementUiState {
    /**
     * Loading error uistate model.
     *
     * @property image Main illustration.
     * @property title Main message.
     * @property description Sub-description.
     * @property retryBtn Retry button uistate model.
     * @property cancelBtn Cancel button uistate model.
     */
    data class Error(
        @DrawableRes val image: Int = R.drawable.design_img_error_stop,
        @StringRes val title: Int = R.string.common_error_happened,
        @StringRes val description: Int = R.string.common_error_not_available,
        val retryBtn: RssButtonUiModel,
        val cancelBtn: RssButtonUiModel?
    )

    /**
     * Loading uistate model.
     *
     * @property title Title, default is the verification loading title.
     * @property description Sub-description, default is the wait message.
     */
    data class Loading(
        @StringRes val title: Int = R.string.tickets_nlp_management_verification_loading_title,
        @StringRes val description: Int = R.string.common_wait_few_moments
    )
}
