/*
 * Gives each loading step of the tickets setup a title and a description string resource ID, so a
 * screen can render either step through the shared interface.
 */
package fr.galrotec.feature.tickets.setup.model

import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

sealed interface LoadingUiState {
    /**
     * Both properties hold string resource IDs, not text.
     */
    @get:StringRes val title: Int
    @get:StringRes val description: Int

    data object InstallServiceLoadingUiState : LoadingUiState {
        override val title: Int = R.string.tickets_setup_step_loading_install_title
        override val description: Int = R.string.tickets_setup_step_loading_install_description
    }

    data object BasicRequirementLoadingUiState : LoadingUiState {
        override val title: Int = R.string.tickets_setup_loading_checkup_title
        override val description: Int = R.string.tickets_setup_loading_checkup_description
    }
}
