/*
 * Models what the phone tab of ticket purchase can show as a sealed set of UI states, each pairing
 * drawable and string resource ids with the button models the screen renders. Most states default
 * their image, title and description resources, so callers usually pass only the buttons. The
 * install and update prompts share one interface, so a single view can draw either one. They
 * differ only in their default title and description.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel

/**
 * Being sealed, a `when` over this interface can be exhaustive across its declared subtypes, so
 * adding a subtype forces every such `when` to handle it.
 */
sealed interface HomePhoneContentUiState {
    data class Empty(
        @DrawableRes val imgResId: Int = R.drawable.ic_tickets_placeholder_gray,
        @StringRes val titleResId: Int = R.string.tickets_purchase_tab_phone_empty_title,
        @StringRes val descriptionResId: Int = R.string.tickets_purchase_tab_phone_empty_description,
        val buyBtnUiModel: RssButtonUiModel,
    ) : HomePhoneContentUiState

    /**
     * The report button is nullable, unlike the retry button, so this state can be built with only
     * a retry action.
     */
    data class GenericError(
        @DrawableRes val imgResId: Int = R.drawable.img_magnifier,
        @StringRes val titleResId: Int = R.string.common_error_happened,
        @StringRes val descriptionResId: Int = R.string.tickets_purchase_tab_phone_reading_error,
        val retryBtnUiModel: RssButtonUiModel,
        val reportBtnUiModel: RssButtonUiModel?,
    ) : HomePhoneContentUiState

    data class Incompatible(
        @DrawableRes val imgResId: Int = R.drawable.img_tickets_error_on_phone_fatal,
        @StringRes val titleResId: Int = R.string.tickets_purchase_tab_phone_not_eligible_title,
        @StringRes val descriptionResId: Int = R.string.tickets_purchase_tab_phone_not_eligible_description,
        val learnMoreBtnUiModel: RssButtonUiModel,
        val closeBtnUiModel: RssButtonUiModel,
    ) : HomePhoneContentUiState

    /**
     * Shared abstract properties let consumers read the image, text, button and package name
     * without checking whether the prompt is Install or Update.
     */
    sealed interface ComplementaryApp : HomePhoneContentUiState {
        @get:DrawableRes val appImage: Int
        @get:StringRes val title: Int
        @get:StringRes val description: Int
        val textArgs: String
        val btnUiModel: RssButtonUiModel
        val agentPackageName: String
        /**
         * Because the data classes hold this lambda, their generated equality compares it by
         * reference. Two states built with separate lambda instances are unequal even when every
         * other field matches.
         */
        val onAgentSuccessfullyInstalled: () -> Unit

        /**
         * The app image has no default, unlike the text resources, so each caller must supply it.
         */
        data class Install(
            @DrawableRes override val appImage: Int,
            @StringRes override val title: Int = R.string.tickets_setup_agent_download_title,
            @StringRes override val description: Int = R.string.tickets_purchase_tab_phone_install_agent_description,
            override val textArgs: String,
            override val btnUiModel: RssButtonUiModel,
            override val agentPackageName: String,
            override val onAgentSuccessfullyInstalled: () -> Unit,
        ) : ComplementaryApp
        data class Update(
            @DrawableRes override val appImage: Int,
            @StringRes override val title: Int = R.string.tickets_setup_agent_update_title,
            @StringRes override val description: Int = R.string.tickets_purchase_tab_phone_update_agent_description,
            override val textArgs: String,
            override val btnUiModel: RssButtonUiModel,
            override val agentPackageName: String,
            override val onAgentSuccessfullyInstalled: () -> Unit,
        ) : ComplementaryApp
    }

    data class ServiceNotInstalled(
        @DrawableRes val imgResId: Int = R.drawable.img_tickets_on_phone,
        @StringRes val titleResId: Int = R.string.tickets_purchase_tab_phone_not_initialized_title,
        @StringRes val descriptionResId: Int = R.string.tickets_purchase_tab_phone_not_initialized_description,
        val installBtnUiModel: RssButtonUiModel,
    ) : HomePhoneContentUiState

    /**
     * Pending status defaults to null, and both lists default to empty, so only the header,
     * callback and two buttons are required.
     */
    data class SupportContent(
        val pending: HomePendingUiState? = null,
        val header: HeaderUiState,
        val contracts: List<TicketsContractItemUiModel> = emptyList(),
        val onContractAction: (TicketsContractItemUiModel) -> Unit,
        val contractHelpValidation: RssButtonUiModel,
        val validations: List<HomeContractValidationUiModel> = emptyList(),
        val buyBtnUiModel: RssButtonUiModel,
    )
}
