/*
 * Shows a loading state for the tickets feature: a looping Lottie animation when the state
 * supplies one, otherwise a circular progress spinner, with a title and a description from string
 * resources placed below it. A ConstraintLayout places everything relative to the title. The title
 * is vertically biased inside the layout, the indicator hangs directly above it and the
 * description follows beneath. The caller's color tints both texts and the spinner but not the
 * animation.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

@Preview(group = "Tickets", name = "Tickets base loading screen", showBackground = true)
@Composable
fun PreviewTicketsLoadingScreen() {
    // RatpTheme wraps the preview so MaterialTheme values, including spacing, resolve as they do
    // in the app.
    RatpTheme {
        TicketsLoadingScreen(uiState = LoadingProvider().values.first(), color = MaterialTheme.colorScheme.onSurface)
    }
}

@Composable
fun TicketsLoadingScreen(
    uiState: LoadingUiState,
    color: Color,
) {
    val contentModifier = Modifier
        .fillMaxWidth()
        .padding(MaterialTheme.spacing.u3)

    ConstraintLayout(
        modifier =
            contentModifier,
    ) {
        // The indicator uses lottieRef in both branches, so the title and description constraints
        // stay the same whichever one is drawn.
        val (lottieRef, titleRef, descriptionRef) = createRefs()
        if (uiState.lottie != null) {
            // The composition is null while the raw resource loads, so the animation area stays
            // empty until it is ready.
            val lottieComposition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(uiState.lottie),
            )

            LottieAnimation(
                composition = lottieComposition,
                iterations = LottieConstants.IterateForever,
                modifier =
                    Modifier
                        .size(200.dp)
                        .constrainAs(lottieRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Linking start and end to the parent centres the indicator
                            // horizontally, and its bottom edge rests on the title's top edge.
                            bottom.linkTo(titleRef.top)
                        },
            )
        } else {
            // Fallback when the state has no animation resource; it takes the same constraints so
            // the layout keeps its shape.
            CircularProgressIndicator(
                color = color,
                modifier =
                    Modifier
                        .padding(MaterialTheme.spacing.u5)
                        .constrainAs(lottieRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(titleRef.top)
                        },
            )
        }

        Text(
            text = stringResource(id = uiState.title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            color = color,
            modifier =
                Modifier
                    .constrainAs(titleRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // With both vertical edges linked, a bias of 0.4 puts 40% of the free
                        // vertical space above the title and 60% below, so 100dp of slack leaves
                        // 40dp above it.
                        linkTo(
                            top = parent.top,
                            bottom = parent.bottom,
                            bias = .4f,
                        )
                    }
                    .padding(horizontal = MaterialTheme.spacing.u2),
        )

        Text(
            text = stringResource(id = uiState.description),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = color,
            modifier =
                Modifier
                    .constrainAs(descriptionRef) {
                        // The description is chained under the title, and the top padding that
                        // follows adds the gap between them.
                        top.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = MaterialTheme.spacing.u3),
        )
    }
}
