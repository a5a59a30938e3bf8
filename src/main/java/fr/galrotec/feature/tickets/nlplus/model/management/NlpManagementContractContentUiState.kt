package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.DetailedInformationType

/**
 * Representation of the UI state of the Navigo liberte plus management contract content
 *
 * @property header [Header] type information
 * @property monthUsageTrackingSection [MonthUsageTracking] type information
 * @property usageTrackingButtonSection [ButtonSection] type information
 * @property invoicesAndReceiptsButtonSection [ButtonSection] type information
 * @property myContractButtonSection [ButtonSection] type information
 * @property myPersonalDataButtonSection [ButtonSection] type information
 * @property helpAndContactButtonSection [ButtonSection] type information
 */
data class NlpManagementContractContentUiState(
    val header: Header,
    val monthUsageTrackingSection: MonthUsageTracking,
    val usageTrackingButtonSection: ButtonSection,
    val invoicesAndReceiptsButtonSection: ButtonSection,
    val myContractButtonSection: ButtonSection,
    val myPersonalDataButtonSection: ButtonSection,
    val helpAndContactButtonSection: ButtonSection,
) {
    /**
     * [ButtonSection] type information of data
     *
     * @property startIcon [DrawableRes] Id of the button start icon
     * @property startIconNotificationDot [Boolean] value to display or not the notification dot
     * @property titleId [StringRes] Localization id of the button title
     * @property endIcon [DrawableRes] Id of the button end icon
     * @property action [Function] Btn Action
     */
    data class ButtonSection(
        @DrawableRes val startIcon: Int? = null,
        val startIconNotificationDot: Boolean = false,
        @StringRes val titleId: Int,
        @DrawableRes val endIcon: Int,
        val action: () -> Unit,
    )

    /**
     * [Header] type information of data
     *
     * @property iconId [DrawableRes] Id of the product icon
     * @property productTitleId [StringRes] Localization id of the product title
     * @property statusType [DetailedInformationType] Type of the status display
     * @property information [Information] of the header
     */
    data class Header(
        @DrawableRes val iconId: Int = R.drawable.ic_tickets_navigo_liberte_plus,
        @StringRes val productTitleId: Int = R.string.tickets_nlp_common_title,
        val statusType: DetailedInformationType?,
        val information: Information?,

    ) {
        /**
         * Representation of the information data [Header]
         *
         * @property iconId [DrawableRes] Image header id
         * @property titleId [StringRes] Title card id
         * @property descriptionId [StringRes] Description card id
         * @property descriptionArgs [String] Argument of the description
         * @property isError [Boolean] Whether the information is an error
         * @property button [RssButtonUiModel] Btn action element
         */
        data class Information(
            @DrawableRes val iconId: Int,
            @StringRes val titleId: Int,
            @StringRes val descriptionId: Int,
            val descriptionArgs: String? = null,
            val isError: Boolean,
            val button: RssButtonUiModel?,
        )
    }

    /**
     * [MonthUsageTracking] type information of data
     *
     * @property monthLabel [StringRes] Id of the label
     * @property monthValue [String] Month data
     * @property journeysLabel [StringRes] Id of the label
     * @property journeysValue [String] Journeys data
     * @property costLabel [StringRes] Id of the label
     * @property costValue [String] Cost data
     */
    data class MonthUsageTracking(
        @StringRes val monthLabel: Int = R.string.tickets_nlp_management_contract_month_in_progress_month_label,
        val monthValue: String,
        @StringRes val journeysLabel: Int = R.string.tickets_nlp_management_contract_month_in_progress_journeys_label,
        val journeysValue: String,
        @StringRes val costLabel: Int = R.string.tickets_nlp_management_contract_month_in_progress_cost_label,
        val costValue: String,
    )
}
