package fr.galrotec.feature.smartalert.ui.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertWelcomeViewModel

/**
 * Renders the welcome screen content with a placeholder state and no-op callbacks,
 * so that it can be shown without a ViewModel.
 */
@Composable
fun renderWelcomeScreen() {
    // Fixed placeholder values. Nothing updates this state, so the links are never opened.
    val mockUiState = SmartAlertWelcomeViewModel.UiState(
        termsAndConditionUrl = "https://terms.com",
        privacyPolicyUrl = "https://privacy.com",
    )

    // Every callback ignores its input, so taps draw normally but change nothing.
    WelcomeContent(
        state = mockUiState,
        onEnabledAlert = {},
        onLearnMore = {},
        onTermsClick = {},
        onPrivacyClick = {},
    )
}

/**
 * The LazyItemScope receiver means this can only be called from inside a lazy list item.
 */
@Composable
private fun LazyItemScope.renderBonjourImage() {
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_concept_bonjour),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u2),
    )
}
