/*
 * Draws a loading state with a spinner, a title and a description, all in white, whose texts come
 * from the string resource ids in the given LoadingUiState. The title is the vertical anchor: the
 * spinner sits on its top edge and the description hangs below it, so moving the title moves all
 * three.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.setup.model.LoadingUiState

@Composable
fun TicketsSetupLoadingScreen(uiState: LoadingUiState) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.m)
    ) {
        // These references link the children, because the spinner and description are placed
        // against the title's ref rather than the parent.
        val (circularProgress, title, description) = createRefs()

        // The xl padding comes after constrainAs, so it spaces the indicator from the title it is
        // anchored to.
        CircularProgressIndicator(
            modifier = Modifier
                .constrainAs(circularProgress) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    // With only a bottom link, the spinner stacks directly above the title instead
                    // of being placed against the parent vertically.
                    bottom.linkTo(title.top)
                }
                .padding(MaterialTheme.spacing.xl),
            color = SmartAlertColor.white
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    // Vertically placed slightly above the center
                    linkTo(parent.top, parent.bottom, bias = .4f)
                }
                .padding(horizontal = MaterialTheme.spacing.s),
            text = stringResource(id = uiState.title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            color = SmartAlertColor.white
        )

        Text(
            modifier = Modifier
                .constrainAs(description) {
                    // The description has only a top link, so it follows the title; its top
                    // padding sets the gap between them.
                    top.linkTo(title.bottom)

                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = MaterialTheme.spacing.m),
            text = stringResource(id = uiState.description),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = SmartAlertColor.white
        )
    }
}

@Preview
@Composable
private fun PreviewTicketsSetupLoadingScreen() {
    // The preview supplies the title and description resource ids through the
    // BasicRequirementLoadingUiState instance.
    TicketsSetupLoadingScreen(uiState = LoadingUiState.BasicRequirementLoadingUiState)
}
