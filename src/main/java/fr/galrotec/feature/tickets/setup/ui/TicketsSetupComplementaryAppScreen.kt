/*
 * Renders the complementary-app setup step from a ComplementaryAppUiState. It first sets up an
 * install receiver keyed by the state's package name, then shows the shared information screen
 * with the state's logo, texts and a single button. The receiver's callback resumes the setup
 * process, while the button runs the state's own action. A preview at the end renders the download
 * variant with sample strings and an empty button action.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsAgentInstallBroadcastReceiver
import fr.galrotec.feature.tickets.setup.model.ComplementaryAppUiState

@Composable
fun TicketsSetupComplementaryAppScreen(uiState: ComplementaryAppUiState) {
    TicketsAgentInstallBroadcastReceiver(
        uiState.packageName
    ) {
        // When resumeProcessAction is null, this callback does nothing.
        uiState.resumeProcessAction?.invoke()
    }
    TicketsSetupInformationScreen(
        imageResId = uiState.logo,
        titleResId = uiState.title,
        descriptionText = uiState.descriptionArg,
        descriptionResId = uiState.description,
        descriptionArg = uiState.descriptionArg,
        buttonUi = ButtonUiModel(uiState.buttonTitle) { uiState.buttonAction() },
    )
}

@Preview
@Composable
private fun PreviewTicketsSetupComplementaryAppScreen() {
    TicketsSetupComplementaryAppScreen(
        uiState = ComplementaryAppUiState.DownloadComplementaryAppUiState(
            logo = R.drawable.img_tickets_setup_install_agent_hce_icon,
            title = R.string.tickets_setup_agent_download_title,
            description = R.string.tickets_setup_agent_download_description,
            descriptionArg = "descriptionArgs",
            buttonTitle = R.string.common_install,
            buttonAction = {},
            packageName = "packageName",
            resumeProcessAction = null
        )
    )
}
