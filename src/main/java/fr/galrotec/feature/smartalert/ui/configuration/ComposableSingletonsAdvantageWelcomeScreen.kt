/*
 * Keeps two Compose lambdas as fields of one object, so each lambda is created once and reused
 * rather than rebuilt at every use. The first draws an empty full-width Spacer inside an
 * AnimatedVisibilityScope, sized from the theme's spacing tokens. Because padding comes before
 * height, its total height is u7 plus u1 above and u1 below. The second renders
 * AdvantageWelcomeContent from a fixed UiState. The two share no state and need no call order.
 */
package fr.galrotec.feature.smartalert.ui.configuration

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel

/**
 * Composable lambdas shared by the advantage welcome screen.
 */
object ComposableSingletonsAdvantageWelcomeScreenKt {

    // Spacer shown inside the animated visibility block
    internal val advantageSpacer: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            Modifier.fillMaxWidth()
                .padding(vertical = MaterialTheme.spacing.u1)
                .height(MaterialTheme.spacing.u7)
        )
    }

    /**
     * Builds the UiState with only advantageList set, so every other UiState parameter takes its
     * default. Each of the three AdvantageInfo entries is given, by position, a title string
     * resource, a description string resource and a drawable icon.
     */
    internal val advantageWelcomePreview: @Composable () -> Unit = {
        AdvantageWelcomeContent(
            SmartAlertLegalInformationViewModel.UiState(
                advantageList = listOf(
                    AdvantageInfo(
                        R.string.smartalert_advantage_ia_title,
                        R.string.smartalert_advantage_ia_description,
                        R.drawable.ic_ia
                    ),
                    AdvantageInfo(
                        R.string.smartalert_advantage_data_security_title,
                        R.string.smartalert_advantage_data_security_description,
                        R.drawable.ic_data_security
                    ),
                    AdvantageInfo(
                        R.string.smartalert_advantage_energy_title,
                        R.string.smartalert_advantage_energy_description,
                        R.drawable.ic_energy
                    )
                )
            )
        )
    }
}
