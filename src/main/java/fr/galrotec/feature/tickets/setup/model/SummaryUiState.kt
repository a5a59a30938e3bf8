/*
 * Describes the outcomes shown on the summary screen at the end of ticket setup, as a closed set
 * of states the UI can match on exhaustively. Each variant fills the logo, title, description and
 * button label with resource IDs by default and tags the outcome with a device install
 * compatibility value. Callers must supply only the button callbacks. Error variants add a second
 * button, so error screens offer two actions where other outcomes offer one.
 */
package fr.galrotec.feature.tickets.setup.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.domain.tickets.models.DeviceInstallStatusCompatDomain
import fr.galrotec.feature.tickets.R

sealed interface SummaryUiState {
    /**
     * The get: use-site target puts the annotation on the property getter, so lint can check reads
     * of these values as resource IDs of the right kind.
     */
    @get:DrawableRes
    val logo: Int

    @get:StringRes
    val title: Int

    @get:StringRes
    val description: Int

    @get:StringRes
    val buttonTitle: Int

    /**
     * No variant gives this a default, so every construction must pass it; data class equality
     * compares lambdas by reference, so otherwise identical states with different callbacks are
     * unequal.
     */
    val buttonAction: () -> Unit

    /**
     * The defaults are COMPATIBLE for both success variants, NOT_COMPATIBLE for the incompatible
     * one, and INSTALLATION_NOT_DONE for both error variants.
     */
    val deviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain

    data class SummarySuccessEseUiState(
        override val logo: Int = R.drawable.img_tickets_setup_complete_install_successful,
        override val title: Int = R.string.tickets_setup_install_complete_successfully_title,
        override val description: Int = R.string.tickets_setup_install_complete_successfully_description_ese,
        override val buttonTitle: Int = R.string.common_finish,
        override val deviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.COMPATIBLE,
        override val buttonAction: () -> Unit,
    ) : SummaryUiState

    /**
     * Differs from the ESE variant only in its description string.
     */
    data class SummarySuccessHceUiState(
        override val logo: Int = R.drawable.img_tickets_setup_complete_install_successful,
        override val title: Int = R.string.tickets_setup_install_complete_successfully_title,
        override val description: Int = R.string.tickets_setup_install_complete_successfully_description_hce,
        override val buttonTitle: Int = R.string.common_finish,
        override val deviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.COMPATIBLE,
        override val buttonAction: () -> Unit,
    ) : SummaryUiState

    /**
     * Uses a close label instead of finish.
     */
    data class SummaryIncompatibleUiState(
        override val logo: Int = R.drawable.img_tickets_setup_complete_install_failure,
        override val title: Int = R.string.tickets_setup_install_complete_failure_title,
        override val description: Int = R.string.tickets_setup_install_complete_failure_description,
        override val buttonTitle: Int = R.string.common_close,
        override val deviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.NOT_COMPATIBLE,
        override val buttonAction: () -> Unit,
    ) : SummaryUiState

    /**
     * Code can test for this subtype to decide whether to render the second button.
     */
    sealed interface SummaryErrorUiState : SummaryUiState {
        val secondButtonTitle: Int
        val secondButtonAction: () -> Unit
    }

    /**
     * Here buttonAction comes before deviceInstallStatusCompatDomain, unlike the non-error
     * variants, so positional arguments do not line up across variants.
     */
    data class SummaryTimeOutUiState(
        override val logo: Int = R.drawable.img_network_offline,
        override val title: Int = R.string.common_error_happened,
        override val description: Int = R.string.common_error_data_not_reached,
        override val buttonTitle: Int = R.string.common_retry,
        override val buttonAction: () -> Unit,
        override val deviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE,
        override val secondButtonTitle: Int = R.string.common_close,
        override val secondButtonAction: () -> Unit,
    ) : SummaryErrorUiState

    /**
     * Matches the timeout variant except for its image and description.
     */
    data class SummaryGenericErrorUiState(
        override val logo: Int = R.drawable.img_magnifier,
        override val title: Int = R.string.common_error_happened,
        override val description: Int = R.string.tickets_setup_retry_dialog_description,
        override val buttonTitle: Int = R.string.common_retry,
        override val buttonAction: () -> Unit,
        override val deviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE,
        override val secondButtonTitle: Int = R.string.common_close,
        override val secondButtonAction: () -> Unit,
    ) : SummaryErrorUiState
}
