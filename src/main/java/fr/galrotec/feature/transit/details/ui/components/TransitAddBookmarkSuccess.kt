/*
 * Plays a bundled Lottie animation centred in a full-size box and calls onAnimationEnd when its
 * progress reaches 1f. The preview renders this inside the app theme with a no-op callback.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.R

@Composable
fun TransitAddBookmarkSuccess(onAnimationEnd: () -> Unit) {
    // The composition is null until the raw resource has loaded; LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.bookmark_added)
    )
    // Progress comes from this state, not from LottieAnimation itself, so the end check reads it
    // here. By default the library plays the composition through once.
    val animationState = animateLottieCompositionAsState(composition)

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(composition)
    }

    // This check runs in an effect keyed on the end state, so onAnimationEnd is called once when
    // progress reaches 1f, not on every recomposition.
    val isAnimationEnded = animationState.progress == 1f
    LaunchedEffect(isAnimationEnded) {
        if (isAnimationEnded) {
            // If progress later drops below 1f and comes back, the key changes again and the
            // callback fires once more.
            onAnimationEnd()
        }
    }
}

@Composable
@Preview(name = "Add Bookmark Success", group = "Transit", showBackground = true)
fun TransitAddBookmarkSuccessPreview() {
    RatpTheme {
        TransitAddBookmarkSuccess(onAnimationEnd = {})
    }
}
