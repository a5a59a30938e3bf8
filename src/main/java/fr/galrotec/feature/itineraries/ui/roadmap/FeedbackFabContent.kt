/*
 * Draws a small circular floating action button for feedback, using the theme's primary container
 * colors and a shared icon lambda. Its click goes to the view model through a
 * FeedbackClickHandler.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class FeedbackFabContent(
    private val model: RoadmapViewModel,
) {

    @Composable
    fun renderFeedbackFab(animatedScope: AnimatedVisibilityScope) {
        // The click handler is remembered with model as the key, so recompositions reuse one
        // instance and a new one is built only when a different model is passed.
        SmallFloatingActionButton(
            onClick = remember(model) { FeedbackClickHandler(model = model) },
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            content = ComposableSingletonsRoadmapScreen.feedbackIconLambda,
        )
    }
}
