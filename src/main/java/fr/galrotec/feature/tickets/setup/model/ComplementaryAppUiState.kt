/*
 * Models the screens of a setup step where the user downloads, updates or confirms a complementary
 * app identified by its package name. The sealed interface fixes the fields every screen exposes.
 * Each of the four data classes defaults the logo, title, description and button label to its own
 * resource ids, so callers usually pass only the description argument, the button callback, the
 * package name and, where needed, the resume callback. A when over the sealed type can cover all
 * four cases without an else branch.
 */
package fr.galrotec.feature.tickets.setup.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

sealed interface ComplementaryAppUiState {

    @get:DrawableRes
    val logo: Int

    @get:StringRes
    val title: Int

    @get:StringRes
    val description: Int

    /**
     * Plain text rather than a resource id, and every variant requires it with no default.
     */
    val descriptionArg: String

    @get:StringRes
    val buttonTitle: Int

    val buttonAction: () -> Unit

    val packageName: String

    /**
     * The download and update states make callers pass this explicitly, even if null, while both
     * success states default it to null.
     */
    val resumeProcessAction: (() -> Unit)?

    data class DownloadComplementaryAppUiState(
        @DrawableRes override val logo: Int =
            R.drawable.img_tickets_setup_install_agent_hce_icon,

        @StringRes override val title: Int = R.string.tickets_setup_agent_download_title,

        @StringRes override val description: Int =
            R.string.tickets_setup_agent_download_description,
        override val descriptionArg: String,
        @StringRes override val buttonTitle: Int = R.string.common_install,

        override val buttonAction: () -> Unit,

        override val packageName: String,
        override val resumeProcessAction: (() -> Unit)?,
    ) : ComplementaryAppUiState

    /**
     * Uses the same success icon and continue label as the installed state and differs only in its
     * title and description resources.
     */
    data class SuccessfullyUpdatedComplementaryAppUiState(
        @DrawableRes override val logo: Int =
            R.drawable.img_tickets_setup_install_agent_hce_success_icon,

        @StringRes override val title: Int =
            R.string.tickets_setup_agent_successfully_updated_title,

        @StringRes override val description: Int =
            R.string.tickets_setup_agent_successfully_updated_description,
        override val descriptionArg: String,
        @StringRes override val buttonTitle: Int = R.string.common_continue,

        override val buttonAction: () -> Unit,
        override val packageName: String,
        override val resumeProcessAction: (() -> Unit)? = null,
    ) : ComplementaryAppUiState

    data class SuccessfullyInstalledComplementaryAppUiState(
        @DrawableRes override val logo: Int =
            R.drawable.img_tickets_setup_install_agent_hce_success_icon,

        @StringRes override val title: Int =
            R.string.tickets_setup_agent_successfully_installed_title,

        @StringRes override val description: Int =
            R.string.tickets_setup_agent_successfully_installed_description,
        override val descriptionArg: String,
        @StringRes override val buttonTitle: Int = R.string.common_continue,

        override val buttonAction: () -> Unit,
        override val packageName: String,
        override val resumeProcessAction: (() -> Unit)? = null,
    ) : ComplementaryAppUiState

    /**
     * Uses the same icon as the download state but its own title, description and update button
     * label.
     */
    data class UpdateComplementaryAppUiState(
        @DrawableRes override val logo: Int =
            R.drawable.img_tickets_setup_install_agent_hce_icon,

        @StringRes override val title: Int = R.string.tickets_setup_agent_update_title,

        @StringRes override val description: Int =
            R.string.tickets_setup_agent_update_description,
        override val descriptionArg: String,

        @StringRes override val buttonTitle: Int = R.string.common_update,

        override val buttonAction: () -> Unit,

        override val packageName: String,
        override val resumeProcessAction: (() -> Unit)?,
    ) : ComplementaryAppUiState
}
