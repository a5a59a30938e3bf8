package fr.galrotec.feature.tickets.component.loader

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

/**
 * Displays a loader component, showing animated indicators for start
 * and end states.
 *
 * @param modifier modifier applied to the component root node.
 * @param startAnimationRes the resource id of the lottie animation for the start loader.
 * @param endAnimationRes the resource id of the lottie animation for the end loader.
 */
@Composable
fun ListItemLoader(
    @RawRes startAnimationRes: Int,
    @RawRes endAnimationRes: Int,
    modifier: Modifier = Modifier,
) {
    // Background is applied before padding, so the surface colour also fills the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The composition loads asynchronously and is null until ready, so nothing is drawn at
        // first. It loops forever, reversing on each repeat.
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(startAnimationRes)).value,
            iterations = LottieConstants.IterateForever,
            isPlaying = true,
            reverseOnRepeat = true,
            alignment = Alignment.CenterStart,
        )
        // The weighted spacer takes all leftover width, pushing the second animation to the right
        // edge; Arrangement.Start alone would keep both side by side.
        Spacer(modifier = Modifier.weight(1f))
        // Mirrors the start animation, but aligned to the end.
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(endAnimationRes)).value,
            iterations = LottieConstants.IterateForever,
            isPlaying = true,
            reverseOnRepeat = true,
            alignment = Alignment.CenterEnd,
        )
    }
}

/**
 * Previews the ListItemLoader component.
 */
@Preview
@Composable
fun ListItemLoaderPreview() {
    RatpTheme {
        ListItemLoader(
            startAnimationRes = R.raw.ic_list_item_loader_circle,
            endAnimationRes = R.raw.ic_list_item_loader_price,
        )
    }
}
