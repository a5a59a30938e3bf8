/*
 * Keeps one reusable content lambda for a Coil subcompose image; it receives the image scope and
 * checks the painter state to decide whether to draw anything.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsItinerarySteps {
    /**
     * Image content that is only drawn once the image has loaded successfully.
     */
    val `itineraryStepsImageLambda` =
        composableLambdaInstance(-1342730157, false, @Composable {
            it: SubcomposeAsyncImageScope ->
            if (it.painter.state is AsyncImagePainter.State.Success) {
                it.SubcomposeAsyncImageContent()
            }
        })
}
