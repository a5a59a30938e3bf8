/*
 * Carries out one ConfigurationViewModel UI event: it either opens the privacy screen for a result
 * or forwards a navigation route to the caller.
 */
package fr.galrotec.feature.smartalert.ui.configuration

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import fr.galrotec.feature.smartalert.viewmodel.ConfigurationViewModel
import fr.galrotec.library.navigation.PrivacyIntents

internal fun UiEventCollector(
    event: ConfigurationViewModel.UiEvent,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    onNavigation: (String) -> Unit
) {
    // The privacy intent goes through the supplied launcher, so its result reaches whatever
    // callback was registered with that launcher.
    when (event) {
        is ConfigurationViewModel.UiEvent.OpenCMPScreen -> launcher.launch(
            PrivacyIntents.openPrivacy(
                context,
                true
            )
        )

        is ConfigurationViewModel.UiEvent.OnNavigation -> onNavigation.invoke(event.route)
    }
}
