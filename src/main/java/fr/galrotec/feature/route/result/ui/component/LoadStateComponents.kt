/*
 * Draws two load states for route results in Compose: a looping skeleton row shown while results
 * load, and a centred error block with an optional image, subtitle and action button. Both
 * composables hold no state of their own, so callers choose what appears through parameters alone.
 * Two private previews render each of them inside the app theme.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.rounded.RssButton
import fr.galrotec.feature.route.R

/**
 * Shows one placeholder row made of two side-by-side animations; isEven picks between two pairs of
 * raw assets, so callers can alternate the flag across stacked rows.
 */
@Composable
fun ResultLoader(
    isEven: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.s),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The remembered composition's value stays null until the raw resource loads, and until
        // then the animation draws nothing. With reverseOnRepeat it plays forward, then backward,
        // and keeps looping with no end.
        LottieAnimation(
            composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(
                    if (isEven) R.raw.route_skeleton_item_left_even
                    else R.raw.route_skeleton_item_left_odd
                )
            ).value,
            iterations = LottieConstants.IterateForever,
            reverseOnRepeat = true
        )
        LottieAnimation(
            composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(
                    if (isEven) R.raw.route_skeleton_item_right_even
                    else R.raw.route_skeleton_item_right_odd
                )
            ).value,
            iterations = LottieConstants.IterateForever,
            reverseOnRepeat = true
        )
    }
}

/**
 * Only title is required; each optional piece appears only when its argument is non-null.
 */
@Composable
fun RouteError(
    @DrawableRes imageRes: Int?,
    title: String,
    subtitle: String?,
    buttonText: String?,
    modifier: Modifier = Modifier,
    onButtonClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier.padding(MaterialTheme.spacing.s),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer sits inside the check, so a missing image leaves no gap above the title.
        if (imageRes != null) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.s))
        }
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        if (subtitle != null) {
            // This gap exists only together with the subtitle, so a null subtitle leaves the title
            // directly above the button.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.s))
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Whether the button appears depends on the callback, not on buttonText. Text without a
        // callback shows no button, while a callback with null text gets the common retry label.
        if (onButtonClick != null) {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.s))
            RssButton(
                text = buttonText ?: stringResource(id = R.string.common_retry),
                onClick = onButtonClick
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFAFAFA)
@Composable
private fun RouteErrorPreview(
    @PreviewParameter(RouteErrorPreviewParams::class) data: RouteErrorPreviewParams.Data
) {
    RatpTheme {
        // The fixed 450 dp height applies only when image, subtitle and button are all present;
        // any other case wraps its content. The empty lambda exists only to make the button
        // appear, because a null callback hides it.
        RouteError(
            imageRes = data.image,
            title = data.title,
            subtitle = data.subtitle,
            buttonText = data.button,
            modifier = if (data.image != null && data.subtitle != null && data.button != null)
                Modifier
                    .fillMaxWidth()
                    .height(450.dp) else Modifier,
            onButtonClick = if (data.button != null) {
                {}
            } else null
        )
    }
}

@Preview
@Composable
private fun RouteLoaderPreview() {
    RatpTheme {
        // Only the even asset pair is previewed here.
        ResultLoader(isEven = true)
    }
}
