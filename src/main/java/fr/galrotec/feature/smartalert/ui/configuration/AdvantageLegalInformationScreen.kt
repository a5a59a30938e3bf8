/*
 * Lays out a full-screen column with the legal information header above a welcome footer, whose
 * primary button shows the "later" label and passes its clicks to the caller's onLater; the screen
 * holds no state of its own.
 */
package fr.galrotec.feature.smartalert.ui.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.ui.learnmore.LegalInformationHeader
import fr.galrotec.feature.smartalert.ui.welcome.WelcomeFooterContent

@Composable
fun AdvantageLegalInformationScreen(
    onLater: () -> Unit
) {
    // The horizontal padding applies to both children, so the header and footer share the same
    // side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.s),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // weight(1f) gives the header all height the footer leaves free, which pushes the footer
        // to the bottom of the column.
        LegalInformationHeader(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )

        WelcomeFooterContent(
            modifier = Modifier.fillMaxWidth(),
            termsAndConditionUrl = "",
            privacyPolicyUrl = "",
            labelButton = stringResource(R.string.smartalert_btn_later),
            onClickButton = onLater,
            labelTextButton = "",
            onClickTextButton = {},
            onTermsClick = {},
            onPrivacyClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewAdvantageLegalInformationScreen() {
    // A no-op onLater means tapping the button in the preview does nothing.
    AdvantageLegalInformationScreen({})
}
