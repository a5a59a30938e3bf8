/*
 * Renders the end-of-ride picture home screen from a view-model UiState, either as a full-screen
 * loading spinner or as a laid-out page built from an EndRidePictureHomeUiModel. The public
 * composable picks the branch and passes the model to a private ConstraintLayout that places an
 * image, title, description and two RssButtons. The title is the vertical anchor: the image sits
 * above it and the description below it. The buttons are stacked independently from the bottom
 * edge. Two previews render the default state and the loading state inside the app theme.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography as RssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton

@Composable
internal fun EndRidePictureHomeCameraScreen(
    uiState: EndRidePictureHomeViewModel.UiState,
) {
    // The top bar slot is left empty, so the Scaffold padding only reflects system insets and any
    // other Scaffold slots.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        containerColor = MaterialTheme.colorScheme.primaryContainer,
    ) { padding ->
        // Main Column
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Loading wins over the model: while isRequestLoading is true, any uiModel already in
            // the state is not drawn.
            if (uiState.isRequestLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.onPrimary)
                }
            } else {
                // When loading is false and uiModel is null, the Column stays empty and only the
                // container colour shows.
                uiState.uiModel?.let {
                    EndRidePictureHomeScreenContent(
                        model = it,
                    )
                }
            }
        }
    }
}

@Composable
private fun EndRidePictureHomeScreenContent(
    model: EndRidePictureHomeUiModel
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The references are created together so constraints can point forward, for example the
        // image to the title and the primary button to the secondary one.
        val (image, title, desc, primaryButton, secondaryButton) = createRefs()

        // The image is decorative: a null contentDescription and invisibleToUser keep it out of
        // accessibility services.
        Image(painter = painterResource(id = model.image),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    // The image hangs from the title's top edge, so it moves with the title rather
                    // than with the screen top.
                    bottom.linkTo(title.top)
                }
                .padding(vertical = MaterialTheme.spacing.u4)
                .semantics { invisibleToUser() }
        )

        Text(text = stringResource(id = model.title),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // A bias of 0.4 puts 40% of the free vertical space above the title. With a
                    // 1000px parent and a 100px title, 360px goes above and 540px below.
                    linkTo(parent.top, parent.bottom, bias = 0.4f)
                }
                .padding(horizontal = MaterialTheme.spacing.u2),
            textAlign = TextAlign.Center,
            style = RssTypography.headlineSmall)

        Text(text = stringResource(id = model.desc),
            modifier = Modifier
                .constrainAs(desc) {
                    // The description follows the title, and its top padding, applied after
                    // constrainAs, is counted inside its constrained size.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = MaterialTheme.spacing.u3)
                .padding(horizontal = MaterialTheme.spacing.u2),
            textAlign = TextAlign.Center,
            style = RssTypography.bodySmall)

        RssButton(uiModel = model.primaryButton,
            modifier = Modifier
                .constrainAs(primaryButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The primary button is chained to the secondary button's top, so the two
                    // buttons stack upward from the bottom edge.
                    bottom.linkTo(secondaryButton.top)
                }
                .padding(bottom = MaterialTheme.spacing.u3))

        RssButton(
            uiModel = model.secondaryButton,
            modifier = Modifier
                .constrainAs(secondaryButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(bottom = MaterialTheme.spacing.u3))
    }
}

@Preview
@Composable
private fun PreviewEndRidePictureHomeCameraScreen() {
    RatpTheme {
        EndRidePictureHomeCameraScreen(
            uiState = EndRidePictureHomeViewModel.UiState()
        )
    }
}

@Preview
@Composable
private fun PreviewEndRidePictureLoadingHomeCameraScreen() {
    // A null uiModel is passed here so the preview shows only the spinner branch.
    RatpTheme {
        EndRidePictureHomeCameraScreen(
            uiState = EndRidePictureHomeViewModel.UiState(
                isRequestLoading = true,
                uiModel = null
            )
        )
    }
}
