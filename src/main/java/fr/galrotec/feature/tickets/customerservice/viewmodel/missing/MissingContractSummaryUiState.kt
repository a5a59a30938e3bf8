/*
 * Defines the closed set of screen states for the missing-contract summary flow. Each state
 * carries Android resource ids for the section title, an optional logo, a subtitle, a description
 * and a button label, and most of these have per-state defaults. Each state also carries two
 * callbacks, one for screen tracking and one for the button click. Neither callback has a default,
 * so whoever builds a state must supply both. Four states have companion helpers that map a
 * SourceTypeDomain to resource ids; callers compute those ids first and pass them into the
 * constructor. ContractFoundHereUiState's companion also routes tracking events by source type.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker

/**
 * Because the interface is sealed, a `when` over a state can be exhaustive without an `else`.
 * Adding a new state therefore makes existing exhaustive `when` expressions fail to compile until
 * they handle it.
 */
internal sealed interface MissingContractSummaryUiState {
    /**
     * This is a string resource id, not text. Every state in this file defaults it to the same
     * section title, so only the subtitle and the fields below tell the screens apart.
     */
    val title: Int
    /**
     * This is nullable at the interface level. Most states narrow it to a non-null `Int` through a
     * covariant override. SelectSourceTypeUiState and InTheProcessOfBeingRefundedUiState default
     * it to null, so any renderer working through the interface must handle a missing logo.
     */
    val logo: Int?
    val subTitle: Int
    /**
     * Some states fix this with a default. ContractNotFoundHereUiState and IncompatibleUiState
     * have no default and require it from the caller, normally from their companion's
     * getDescriptionFromSourceType.
     */
    val description: Int
    /**
     * This label is `common_finish` on most states. The others use the purchase-section button or
     * the access-form button, so the label alone does not say which action the click triggers;
     * buttonClickEvent decides that.
     */
    val buttonLabel: Int
    /**
     * Lambdas are part of the data-class `equals` and `hashCode`. Two states with identical
     * resource ids but different lambda instances compare as unequal, which matters to anything
     * that skips updates on equal states.
     */
    val screenTracking: () -> Unit
    /**
     * This is invoked for the single button the screen shows. For ContractFoundHereUiState it can
     * be built around getButtonClickTracking so the event matches the source type.
     */
    val buttonClickEvent: () -> Unit

    /**
     * Summary feed OK screen
     */
    data class UpToDatePassUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_ok,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_pass_up_to_date_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_pass_up_to_date_description,
        override val buttonLabel: Int = R.string.common_finish,
        val supportId: String?,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed NOK screen
     */
    data class FillFormUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_warning,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_write_error_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_write_error_description,
        override val buttonLabel: Int = R.string.tickets_cs_missing_contracts_summary_access_form_btn,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed warning screen
     */
    data class ContractValidityExpiredUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_warning,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_invalid_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_invalid_description,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed error screen
     */
    data class ContractLostUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_nok,
        override val subTitle: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title,
        override val description: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_lost_description,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit,
    ) : MissingContractSummaryUiState

    /**
     * Summary feed Pending screen for SIM and eSE
     */
    data class UpToDatePhoneAfterPendingLoadedUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_ok,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_write_success_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_write_success_description,
        override val buttonLabel: Int = R.string.tickets_cs_missing_contracts_summary_purchase_section_btn,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed contract found here screen
     *
     * @param title default title
     * @param logo default logo
     * @param subTitle `R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_title`
     * @param description `R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description`
     * @param subDescription Sub description provided with source type
     * @param buttonLabel default buttonLabel 'tickets_cs_missing_contracts_summary_purchase_section_btn'
     */
    data class ContractFoundHereUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_ok,
        override val subTitle: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_title,
        override val description: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description,
        val subDescription: Int?,
        override val buttonLabel: Int = R.string.tickets_cs_missing_contracts_summary_purchase_section_btn,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState {

        /**
         * These are stateless helpers: they take the source type and the tracker as arguments, so
         * they can be called before an instance exists. Their results are typically what gets
         * passed to the constructor.
         */
        companion object {

            /**
             * ContractFoundHereUiState button clickEvent trackEvent
             *
             * @param sourceType
             * @param trackerEvent
             */
            fun getButtonClickTracking(
                sourceType: SourceTypeDomain?,
                trackerEvent: TicketsCsEventsTracker
            ) {
                // The source type is nullable here, unlike in getSubDescriptionFromSourceType. A
                // null value, or any type other than SIM, ESE or HCE, matches `else` and sends no
                // event.
                when (sourceType) {
                    // SIM and ESE share one click event and pass the actual value through, which
                    // is smart-cast to non-null in this branch. For example, ESE produces the
                    // shared event tagged ESE.
                    SourceTypeDomain.SIM, SourceTypeDomain.ESE -> trackerEvent.trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(
                        sourceType
                    )

                    // HCE uses a different event from the SIM/ESE branch, with the HCE constant
                    // passed explicitly.
                    SourceTypeDomain.HCE -> trackerEvent.trackMissingContractSummaryContractsOnComplementaryAppClickOnFinishEvent(
                        SourceTypeDomain.HCE
                    )

                    else -> Unit
                }
            }

            /**
             * On screen rendering track
             *
             * @param sourceType
             * @param trackerScreen
             */
            fun getScreenTracking(
                sourceType: SourceTypeDomain?,
                trackerScreen: TicketsCsScreensTracker
            ) {
                // The screen event mirrors the click mapping. A null or unlisted source type
                // tracks nothing, so the screen can render without any screen event.
                when (sourceType) {
                    // SIM and ESE call the same screen-tracking method and differ only in the
                    // constant they pass.
                    SourceTypeDomain.SIM -> trackerScreen.trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(
                        SourceTypeDomain.SIM
                    )

                    // This is the same event as the SIM branch, tagged ESE.
                    SourceTypeDomain.ESE -> trackerScreen.trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(
                        SourceTypeDomain.ESE
                    )

                    // HCE logs the complementary-app screen, not the loaded-on-this-device screen
                    // used for SIM and ESE.
                    SourceTypeDomain.HCE -> trackerScreen.trackMissingContractSummaryTitlesPassLoadedOnComplementaryAppScreen(
                        SourceTypeDomain.HCE
                    )

                    else -> Unit
                }
            }

            /**
             * Return subDescription from source type
             *
             * @param sourceType
             */
            fun getSubDescriptionFromSourceType(sourceType: SourceTypeDomain): Int? = when (sourceType) {
                // Each handled type gets its own sub-description; any other type returns null,
                // which is why subDescription is nullable. For example, SIM yields the `_sim`
                // variant of the found-here description.
                SourceTypeDomain.SIM -> R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description_sim
                // ESE maps to its own text rather than sharing SIM's.
                SourceTypeDomain.ESE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description_ese
                // HCE also has a found-here sub-description here. The not-found and incompatible
                // helpers below return null for HCE.
                SourceTypeDomain.HCE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description_hce
                else -> null
            }
        }
    }

    /**
     * Summary feed not up to date NOK screen
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo 'R.drawable.img_tickets_on_phone_warning'
     * @param subTitle 'tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title'
     */
    data class ContractNotFoundHereUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_warning,
        override val subTitle: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title,
        override val description: Int,
        val subDescription: Int?,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit,
    ) : MissingContractSummaryUiState {

        /**
         * These helpers fill the two fields this state leaves without defaults: description and
         * subDescription.
         */
        companion object {
            /**
             * This always returns an id. SIM and ESE share one text, HCE has its own, and anything
             * else falls back to the generic "could not be loaded, retry" error string instead of
             * failing.
             */
            fun getDescriptionFromSourceType(sourceType: SourceTypeDomain): Int = when (sourceType) {
                // SIM and ESE share a single combined description; the per-type difference is
                // carried only by the sub-description.
                SourceTypeDomain.SIM, SourceTypeDomain.ESE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_s_e
                // HCE gets a distinct not-found description. It is the same resource
                // HceContractNotFoundHereUiState uses as its default description.
                SourceTypeDomain.HCE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_hce
                else -> R.string.common_error_data_could_not_be_loaded_retry
            }

            /**
             * Only SIM and ESE get a sub-description here. HCE, and any other type, yields null,
             * so an HCE not-found screen built with this helper shows no sub-description.
             */
            fun getSubDescriptionFromSourceType(sourceType: SourceTypeDomain): Int? = when (sourceType) {
                // SIM maps to its not-found sub-description.
                SourceTypeDomain.SIM -> R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_sim
                // ESE maps to its not-found sub-description.
                SourceTypeDomain.ESE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_ese
                else -> null
            }
        }
    }

    /**
     * Summary feed incompatible screen
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo 'R.drawable.img_tickets_on_phone_nok'
     * @param subTitle 'tickets_missing_contracts_summary_changed_phone_sim_incompatible_title'
     */
    data class IncompatibleUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_nok,
        override val subTitle: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_title,
        override val description: Int,
        val subDescription: Int?,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState {

        /**
         * This follows the same pattern as ContractNotFoundHereUiState's helpers, but with the
         * incompatible texts.
         */
        companion object {
            /**
             * The description is never null: unknown types fall back to the generic load-error
             * string. For example, HCE yields the `_hce` incompatible description.
             */
            fun getDescriptionFromSourceType(sourceType: SourceTypeDomain): Int = when (sourceType) {
                // SIM and ESE share one incompatible description.
                SourceTypeDomain.SIM, SourceTypeDomain.ESE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_s_e
                // The HCE text here is the same resource HceIncompatibleUiState uses as its
                // default description.
                SourceTypeDomain.HCE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_hce
                else -> R.string.common_error_data_could_not_be_loaded_retry
            }

            /**
             * A sub-description exists only for SIM and ESE; HCE and other types return null.
             */
            fun getSubDescriptionFromSourceType(sourceType: SourceTypeDomain): Int? = when (sourceType) {
                // SIM maps to its incompatible sub-description.
                SourceTypeDomain.SIM -> R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_sim
                // ESE maps to its incompatible sub-description.
                SourceTypeDomain.ESE -> R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_ese
                else -> null
            }
        }
    }

    /**
     * Summary feed HCE NOK screen
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo 'R.drawable.img_tickets_on_phone_warning'
     * @param subTitle 'tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title'
     */
    data class HceContractNotFoundHereUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_warning,
        override val subTitle: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title,
        override val description: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_hce,
        val descriptionWarning: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_hce_warning,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed HCE incompatible screen
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo 'R.drawable.img_tickets_on_phone_nok'
     * @param subTitle 'tickets_missing_contracts_summary_changed_phone_sim_incompatible_title'
     */
    data class HceIncompatibleUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_nok,
        override val subTitle: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_title,
        override val description: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_hce,
        val descriptionWarning: Int = R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_hce_warning,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed choice if eSE or SIM
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo `null`
     * @param subTitle 'tickets_cs_missing_contracts_summary_cohabitation_title'
     */
    data class SelectSourceTypeUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int? = null,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_cohabitation_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_cohabitation_description,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed pending screen for eSE or SIM not in this device
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo 'R.drawable.img_tickets_on_phone_warning'
     * @param subTitle 'tickets_cs_missing_contracts_summary_other_sourcetype_title'
     */
    data class PendingContractOnAnotherSourceTypeUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_warning,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_other_sourcetype_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description,
        val subDescription: Int?,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState {
        /**
         * This state keeps its description default, so only subDescription is derived from the
         * source type.
         */
        companion object {
            /**
             * Unlike the not-found and incompatible helpers, this one covers all three known
             * types. Only types outside SIM, ESE and HCE return null.
             */
            fun getSubDescriptionFromSourceType(sourceType: SourceTypeDomain): Int? = when (sourceType) {
                // SIM maps to its other-source-type sub-description.
                SourceTypeDomain.SIM -> R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description_sim
                // ESE maps to its other-source-type sub-description.
                SourceTypeDomain.ESE -> R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description_ese
                // HCE also gets a sub-description in this state.
                SourceTypeDomain.HCE -> R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description_hce
                else -> null
            }
        }

    }

    /**
     * Summary feed Successful Refunds
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo 'R.drawable.img_tickets_on_phone_ok'
     * @param subTitle 'tickets_cs_missing_contracts_summary_refunded_title'
     */
    data class SuccessfullyRefundedUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_ok,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_refunded_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_refunded_description,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed Pending Refund
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo `null`
     * @param subTitle 'tickets_cs_missing_contracts_summary_process_refund_title'
     */
    data class InTheProcessOfBeingRefundedUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int? = null,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_process_refund_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_process_refund_description,
        override val buttonLabel: Int = R.string.common_finish,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState

    /**
     * Summary feed
     *
     * @param title default title 'tickets_cs_missing_contracts_section_title'
     * @param logo default logo `R.drawable.img_tickets_on_phone_ok`
     * @param subTitle `R.string.tickets_cs_missing_contracts_summary_phone_up_to_date_title`
     * @param description `R.string.tickets_cs_missing_contracts_summary_phone_up_to_date_description`
     * @param buttonLabel 'tickets_cs_missing_contracts_summary_purchase_section_btn'
     */
    data class UpToDatePhoneNoPendingUiState(
        override val title: Int = R.string.tickets_cs_missing_contracts_section_title,
        override val logo: Int = R.drawable.img_tickets_on_phone_ok,
        override val subTitle: Int = R.string.tickets_cs_missing_contracts_summary_phone_up_to_date_title,
        override val description: Int = R.string.tickets_cs_missing_contracts_summary_phone_up_to_date_description,
        override val buttonLabel: Int = R.string.tickets_cs_missing_contracts_summary_purchase_section_btn,
        override val screenTracking: () -> Unit,
        override val buttonClickEvent: () -> Unit
    ) : MissingContractSummaryUiState
}
