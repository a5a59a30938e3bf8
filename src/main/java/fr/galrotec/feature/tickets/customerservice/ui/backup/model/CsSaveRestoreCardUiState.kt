/*
 * Models each screen state of a flow that saves, restores or blacklists ticket contracts and cards
 * as one sealed hierarchy, so a renderer can match it exhaustively. Nearly every value is an
 * Android string or drawable resource id that the UI resolves, and most have defaults. A producer
 * therefore usually supplies only the top bar, the buttons, the callbacks and the data lists. User
 * actions travel inside the states as lambdas or button models, so the screen can call back
 * without knowing who built the state. Small companion functions pick one of two resource ids from
 * a boolean before a state is built.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.customerservice.model.BlacklistCardsUiModel
import fr.galrotec.feature.tickets.customerservice.model.RestoreCardsUiModel

/**
 * Root of every state the screen can show; each nested family below groups variants that share the
 * same layout fields.
 */
sealed interface CsSaveRestoreCardUiState {

    /**
     * Holds three string ids used elsewhere. It does not implement the root interface, so it can
     * never be emitted as a state itself.
     */
    data object Ids {
        val forbiddenIdSave = R.string.tickets_cs_save_contracts_loader_save_forbidden_back_description
        val forbiddenIdBlacklist = R.string.tickets_cs_block_phone_loader_blacklist_forbidden_back
        val forbiddenIdRestore =  R.string.tickets_cs_block_phone_loader_restore_forbidden_back
    }

    /**
     * Loader states. Each variant fixes its own title, and all four share the same description
     * default, so callers normally pass only the action bar.
     */
    sealed interface Loading: CsSaveRestoreCardUiState {
        val actionBar: TopBarIconUiState
        @get:StringRes
        val title: Int
        @get:StringRes
        val description: Int

        /**
         * Equality follows the data class rules, so two Save loaders with equal action bars
         * compare equal and can be collapsed by a state holder that skips duplicates.
         */
        data class Save(
            override val actionBar: TopBarIconUiState,
            @StringRes override val title: Int = R.string.tickets_cs_save_contracts_loader_save_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_loader_get_save_description,
        ) : Loading

        data class Recover(
            override val actionBar: TopBarIconUiState,
            @StringRes override val title: Int = R.string.tickets_cs_block_phone_loader_restore_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_loader_get_save_description,
        ) : Loading

        data class Get(
            override val actionBar: TopBarIconUiState,
            @StringRes override val title: Int = R.string.tickets_cs_save_contracts_loader_get_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_loader_get_save_description,
        ) : Loading

        data class Blacklist(
            override val actionBar: TopBarIconUiState,
            @StringRes override val title: Int = R.string.tickets_cs_block_phone_loader_blacklist_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_loader_get_save_description,
        ) : Loading {
            /**
             * Picks the loader title for the Blacklist variant. For example, getTitle(true)
             * returns the same id as the default title, while getTitle(false) returns the
             * not-recoverable variant, which the caller must pass explicitly as title.
             */
            companion object {
                @StringRes
                fun getTitle(isFrancilien: Boolean) =
                    if (isFrancilien) R.string.tickets_cs_block_phone_loader_blacklist_title
                    else R.string.tickets_cs_block_phone_loader_blacklist_not_recoverable_title
            }
        }
    }

    /**
     * Error screens that share one image and one generic title by default and differ only in their
     * description id. Both buttons have no default, so every error must state its own retry or
     * exit actions.
     */
    sealed interface Error: CsSaveRestoreCardUiState {
        val actionBar: TopBarIconUiState
        @get:DrawableRes
        val image: Int
        @get:StringRes
        val title: Int
        @get:StringRes
        val description: Int
        /**
         * Button models carry their own click handling, so the error state needs no separate
         * callback fields.
         */
        val primaryButton: RssButtonUiModel
        val secondaryButton: RssButtonUiModel

        data class Save(
            override val actionBar: TopBarIconUiState,
            @DrawableRes override val image: Int = R.drawable.img_magnifier,
            @StringRes override val title: Int = R.string.common_error_happened,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_error_save_description,

            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel
        ) : Error

        data class SaveRestore(
            override val actionBar: TopBarIconUiState,
            @DrawableRes override val image: Int = R.drawable.img_magnifier,
            @StringRes override val title: Int = R.string.common_error_happened,
            @StringRes override val description: Int = R.string.tickets_cs_block_phone_error_restore_descr,

            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel
        ) : Error

        data class Blacklist(
            override val actionBar: TopBarIconUiState,
            @DrawableRes override val image: Int = R.drawable.img_magnifier,
            @StringRes override val title: Int  = R.string.common_error_happened,
            @StringRes override val description: Int = R.string.tickets_cs_block_phone_error_blacklist_descr,

            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel
        ) : Error

        data class Get(
            override val actionBar: TopBarIconUiState,
            @DrawableRes override val image: Int = R.drawable.img_magnifier,
            @StringRes override val title: Int = R.string.common_error_happened,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_error_get_description,

            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel
        ) : Error
    }

    /**
     * Generic information page. Icon and title are optional and may be left null, while
     * description is required. descriptionArgs is itself a string id, and boldElements defaults to
     * empty when no text is highlighted.
     */
    data class RestoreInformationUiState(
        val actionBar: TopBarIconUiState,
        @StringRes val headerTitle: Int,
        @DrawableRes val icon: Int? = null,
        @StringRes val title: Int? = null,
        @StringRes val description: Int,
        @StringRes val descriptionArgs: Int? = null,
        val boldElements: List<String> = emptyList(),
        val primaryButton: RssButtonUiModel
    ): CsSaveRestoreCardUiState

    /**
     * Content states that list contracts or cards. Only the action bar is shared, so the renderer
     * must branch on the concrete type for everything else.
     */
    sealed interface Contracts: CsSaveRestoreCardUiState {
        val actionBar: TopBarIconUiState
        /**
         * Lists the contracts to transfer, with save and cancel actions as plain lambdas. The
         * lambdas take part in data class equality by reference, so rebuilding a state with new
         * lambda instances makes it unequal to the old one.
         */
        data class ToSaveUiState(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int ,
            @StringRes val description: Int,
            @StringRes val listHeader: Int = R.string.tickets_cs_save_contracts_content_list_header,
            val data: List<TicketsContractUiModel>,
            @StringRes val saveLabel: Int = R.string.common_transfer,
            val saveClick: () -> Unit ,
            @StringRes val cancelLabel: Int = R.string.common_cancel,
            val cancelClick: () -> Unit ,
        ): Contracts {
            /**
             * Chooses the description id from the device type. A true value gives the demat
             * description and false gives the pass description; the result goes into the
             * description parameter.
             */
            companion object {
                fun getDescription(isPhone: Boolean) =
                    if(isPhone) R.string.tickets_cs_save_contracts_description_demat
                    else R.string.tickets_cs_save_contracts_description_pass
            }
        }

        /**
         * Restore screen split into recoverable and unrecoverable lists. Unlike most fields, the
         * section titles and Calypso texts are already-resolved Strings rather than ids.
         * otherCardStatus may be null, while currentCardStatus is always required.
         */
        data class ToSaveRestoreUiState(
            override val actionBar: TopBarIconUiState,

            @StringRes val headerTitle: Int,
            @StringRes val headerDescription: Int = R.string.tickets_cs_block_phone_content_card_to_restore_descr,
            val recoverableHeaderTitle: String ,
            val recoverableData: List<TicketsContractUiModel>,
            val unRecoverableHeaderTitle: String,
            val unRecoverableData: List<TicketsContractUiModel>,
            val unRecoverableAction: () -> Unit,
            val otherCalypsoTitle: String,
            val otherCalypsoDescription: String,
            val otherCardStatus: DetailedInformationType?,
            val currentCalypsoId: String,
            val currentCardStatus: DetailedInformationType,
            val primaryButton: RssButtonUiModel
        ): Contracts

        /**
         * Blacklist content. Both data and showHasBlockedCards are nullable, so the renderer must
         * handle a missing list and the absence of the blocked-cards notice independently.
         */
        data class ToBlacklistUiState(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int,
            @StringRes val headerDescription: Int?,
            val data: List<BlacklistCardsUiModel>?,
            val showHasBlockedCards: HasBlockedCards?
        ): Contracts {
            /**
             * Present only when blocked cards are to be reported. It bundles its own description,
             * with a default, and a required button.
             */
            data class HasBlockedCards(
                @StringRes val description: Int = R.string.tickets_cs_block_phone_content_blocked_cards_detected_description,
                val primaryButton: RssButtonUiModel
            )
        }

        /**
         * Restore-from-another-phone list. headerDescription is a ready String and data may be
         * null.
         */
        data class FromAnotherPhoneUiState(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int,
            val headerDescription: String?,
            val data: List<RestoreCardsUiModel>?
        ): Contracts
    }

    /**
     * Final result screens, all built from an image, a title and one primary button.
     */
    sealed interface Summary: CsSaveRestoreCardUiState {
        val actionBar: TopBarIconUiState
        @get:DrawableRes
        val image: Int
        @get:StringRes
        val title: Int
        val primaryButton: RssButtonUiModel

        /**
         * Only the description lacks a default here, so the caller must choose it, typically
         * through getDescription below.
         */
        data class Restored(
            override val actionBar: TopBarIconUiState,
            @DrawableRes override val image: Int = R.drawable.ic_tickets_placeholder_full_ok,
            @StringRes override val title: Int = R.string.tickets_cs_block_phone_summary_restored_title,
            @StringRes val description: Int,

            override val primaryButton: RssButtonUiModel
        ): Summary {
            /**
             * true selects the stolen description and false selects the another description. Both
             * ids are meant for the description parameter.
             */
            companion object {
                @StringRes
                fun getDescription(isCanceledOrMoved: Boolean) =
                    if(isCanceledOrMoved) R.string.tickets_cs_block_phone_summary_restored_stolen_descr
                    else R.string.tickets_cs_block_phone_summary_restored_another_descr
            }
        }

        /**
         * Every text and the image default, so only the action bar and the button are needed.
         */
        data class BlackListed(
            override val actionBar: TopBarIconUiState,
            @DrawableRes override val image: Int = R.drawable.img_sav_email_sent,
            @StringRes override val title: Int = R.string.tickets_cs_block_phone_summary_blocked_title,
            @StringRes val description: Int = R.string.tickets_cs_block_phone_summary_blocked_descr,

            override val primaryButton: RssButtonUiModel
        ): Summary

        /**
         * The title has no default and is normally filled by getDescription, despite its name. The
         * saved contracts are listed under listHeader, followed by an information block.
         */
        data class Saved(
            override val actionBar: TopBarIconUiState,

            @DrawableRes override val image: Int = R.drawable.ic_tickets_placeholder_full_ok,
            @StringRes override val title: Int ,
            @StringRes val listHeader: Int = R.string.tickets_cs_save_contracts_summary_list_header,
            val data: List<TicketsContractUiModel>,
            //information
            @StringRes val informationHeader: Int = R.string.tickets_cs_save_contracts_summary_information_header,
            val information: InformationUiState,

            override val primaryButton: RssButtonUiModel
        ): Summary {
            /**
             * Content of the information block below the saved list. The description argument id
             * and the bold element are optional.
             */
            data class InformationUiState(
                @DrawableRes val informationImg: Int,
                @StringRes val informationTitle: Int,
                @StringRes val informationDescription: Int,
                @StringRes val informationDescriptionArgs: Int? = null,
                val boldElement: String? = null
            )


            /**
             * Returns the summary header id for the phone (true) or the pass (false). Callers pass
             * it as Saved.title.
             */
            companion object {
                fun getDescription(isDemat: Boolean) =
                    if (isDemat) R.string.tickets_cs_save_contracts_summary_header_phone
                    else R.string.tickets_cs_save_contracts_summary_header_pass
                /**
                 * Builds the information block. With true, the block gets the phone drawable, the
                 * phone title and description, and a description-argument id as its fourth value.
                 * With false, it gets the pass drawable and texts, the argument stays null, and
                 * boldElement is null in both cases.
                 */
                fun getInformationUiModel(isDemat: Boolean) =
                    if (isDemat) InformationUiState(
                        R.drawable.ic_iphone,
                        R.string.tickets_cs_save_contracts_summary_information_phone_title,
                        R.string.tickets_cs_save_contracts_summary_information_phone_descr,
                        R.string.tickets_troubleshooting_restore_contract_from_other,
                    ) else InformationUiState(
                        R.drawable.ic_pass,
                        R.string.tickets_cs_save_contracts_summary_information_pass_title,
                        R.string.tickets_cs_save_contracts_summary_information_pass_descr,
                    )
            }
        }
    }

    /**
     * Screens shown when there is nothing to save or restore; each variant carries its own header
     * and action.
     */
    sealed interface Empty: CsSaveRestoreCardUiState {
        val actionBar: TopBarIconUiState

        data class Save(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int,
            @DrawableRes val image: Int = R.drawable.img_tickets_on_phone_warning,
            @StringRes val description: Int = R.string.tickets_cs_save_contracts_empty_contract_description,
            val primaryButton: RssButtonUiModel
        ) : Empty

        /**
         * Empty restore case that asks the user a yes/no question before continuing, instead of
         * showing a single button.
         */
        data class RestoreFromAnother(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int,
            @StringRes val description: Int,
            val question: FormQuestion
        ) : Empty {
            /**
             * yesClick and noClick pair a ready label String with its action. The continue button
             * is separate, so an answer can be recorded before buttonAction moves on.
             */
            data class FormQuestion(
                @StringRes val formQuestion: Int = R.string.tickets_cs_block_phone_empty_question_question,
                val yesClick: Pair<String, () -> Unit>,
                val noClick: Pair<String, () -> Unit>,
                @StringRes val buttonTitle: Int = R.string.common_continue,
                val buttonAction: () -> Unit,
            )
        }
    }

    /**
     * Yes/no question about another phone, followed by the page shown for a "no" answer.
     */
    sealed interface FromAnotherPhoneQuestion: CsSaveRestoreCardUiState {
        val actionBar: TopBarIconUiState

        /**
         * Same answer-pair shape as FormQuestion, but with its own question ids and a confirm
         * button title by default.
         */
        data class Question(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int,
            @StringRes val headerDescription: Int = R.string.tickets_cs_block_phone_content_question_title,
            @StringRes val formQuestion: Int = R.string.tickets_cs_block_phone_content_question_question,
            val yesClick: Pair<String, () -> Unit>,
            val noClick: Pair<String, () -> Unit>,
            @StringRes val buttonTitle: Int = R.string.common_confirm,
            val buttonAction: () -> Unit
        ) : FromAnotherPhoneQuestion
        /**
         * Two actions, confirm and cancel. The description has no default and is expected to come
         * from getTitle below.
         */
        data class AnswerNo(
            override val actionBar: TopBarIconUiState,
            @StringRes val headerTitle: Int,
            @StringRes val description: Int,
            @StringRes val buttonTitle: Int = R.string.common_confirm,
            val buttonAction: () -> Unit ,
            @StringRes val secondButtonTitle: Int = R.string.common_cancel,
            val secondButtonAction: () -> Unit,
        ): FromAnotherPhoneQuestion {
            /**
             * Despite its name, it returns a description id: the with-ticket text for true and the
             * without-ticket text for false.
             */
            companion object {
                @StringRes
                fun getTitle(isFrancilien: Boolean) =
                    if (isFrancilien) R.string.tickets_cs_block_phone_content_question_answer_no_descr_with_ticket
                    else R.string.tickets_cs_block_phone_content_question_answer_no_descr_without_ticket
            }
        }

    }

    /**
     * Dialog states. The nested classes implement the root interface directly, not Confirmation,
     * so matching on Confirmation does not catch them.
     */
    sealed interface Confirmation: CsSaveRestoreCardUiState {
        /**
         * Only the continue action is supplied. The cancel button has a label but no callback
         * field, so dismissing is left to the dialog host.
         */
        data class SaveDialogUiState(
            @StringRes val title: Int = R.string.tickets_cs_save_contracts_request_confirmaton_title,
            @StringRes val description: Int = R.string.tickets_cs_save_contracts_request_confirmaton_description,
            @StringRes val continueButtonTitle: Int = R.string.common_continue,
            val continueButtonAction: () -> Unit ,
            @StringRes val cancelButtonTitle: Int = R.string.common_cancel,
        ): CsSaveRestoreCardUiState

        /**
         * The title has no default and is chosen by getTitle: true gives the blacklist title and
         * false gives the not-recoverable one.
         */
        data class AskBlacklistDialogUiState(
            @StringRes val title: Int,
            @StringRes val description: Int = R.string.tickets_cs_block_phone_ask_blacklist_descr,
            @StringRes val buttonTitle: Int = R.string.common_confirm,
            val buttonAction: () -> Unit ,
            @StringRes val secondButtonTitle: Int = R.string.common_cancel,
            val secondButtonAction: () -> Unit
        ): CsSaveRestoreCardUiState {
            companion object {
                @StringRes
                fun getTitle(isFrancilien: Boolean) =
                    if (isFrancilien) R.string.tickets_cs_block_phone_ask_blacklist_title
                    else R.string.tickets_cs_block_phone_ask_blacklist_not_recoverable_title
            }
        }

        /**
         * Single-button explanation dialog. Every text has a default, so only the close action
         * must be given.
         */
        data class UnRecoverableInformationDialogUiState(
            @StringRes val title: Int = R.string.tickets_cs_block_phone_content_card_to_restore_unrecoverable_explanation_title,
            @StringRes val description: Int = R.string.tickets_cs_block_phone_content_card_to_restore_unrecoverable_explanation_descr,
            @StringRes val buttonTitle: Int = R.string.common_close,
            val buttonAction: () -> Unit ,
        ): CsSaveRestoreCardUiState
    }
}
