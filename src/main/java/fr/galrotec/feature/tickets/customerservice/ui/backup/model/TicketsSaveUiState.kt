/*
 * Models each screen state of a contract-backup flow as a closed set of immutable values, so a
 * renderer can handle them exhaustively with a when expression. The Loading and Error variants
 * carry string resource ids with defaults for their Get and Save phases, while the interactive
 * states carry callbacks the UI invokes. The optional track callbacks default to null, so callers
 * must null-check them before invoking.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup.model

import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

sealed interface TicketsSaveUiState {

    /**
     * The text is exposed through interface getters so a renderer can read the title and
     * description without knowing which phase is active.
     */
    sealed interface Loading : TicketsSaveUiState {

        @get:StringRes
        val title: Int

        @get:StringRes
        val description: Int

        data class Get(
            @StringRes override val title: Int = R.string.tickets_cs_save_contracts_loader_get_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_loader_get_save_description,
        ) : Loading

        /**
         * Save uses the same default description resource as Get; only the title differs.
         */
        data class Save(
            @StringRes override val title: Int = R.string.tickets_cs_save_contracts_loader_save_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_loader_get_save_description,
        ) : Loading
    }

    /**
     * Carries no data or callbacks, so one shared object instance is enough and equality is
     * identity.
     */
    object SaveRequestConfirmationUiState : TicketsSaveUiState

    data class ContractsUiState(
        val data: BackupContractsUiModel,
        val saveClick: () -> Unit,
        val cancelClick: () -> Unit,
        val trackSaveClick: (() -> Unit)? = null,
        val trackCancelClick: (() -> Unit)? = null,
    ) : TicketsSaveUiState

    sealed interface Error : TicketsSaveUiState {

        @get:StringRes
        val title: Int

        @get:StringRes
        val description: Int

        /**
         * Retry and cancel have no defaults in either variant, unlike the track hooks, so every
         * error state is built with both actions.
         */
        val retryClick: () -> Unit
        val cancelClick: () -> Unit
        val trackRetryClick: (() -> Unit)?
        val trackCancelClick: (() -> Unit)?

        data class Get(
            @StringRes override val title: Int = R.string.tickets_cs_save_contracts_error_get_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_error_get_description,
            override val retryClick: () -> Unit,
            override val cancelClick: () -> Unit,
            override val trackRetryClick: (() -> Unit)? = null,
            override val trackCancelClick: (() -> Unit)? = null,
        ) : Error

        data class Save(
            @StringRes override val title: Int = R.string.tickets_cs_save_contracts_error_save_title,
            @StringRes override val description: Int = R.string.tickets_cs_save_contracts_error_save_description,
            override val retryClick: () -> Unit,
            override val cancelClick: () -> Unit,
            override val trackRetryClick: (() -> Unit)? = null,
            override val trackCancelClick: (() -> Unit)? = null,
        ) : Error
    }

    /**
     * Holds the same BackupContractsUiModel type as ContractsUiState, with a single finish action
     * instead of save and cancel.
     */
    data class SummaryUiState(
        val data: BackupContractsUiModel,
        val finishClick: () -> Unit,
        val trackFinishClick: (() -> Unit)? = null,
    ) : TicketsSaveUiState
}
