/*
 * Renders a filled button whose background fills from left to right over a set duration, like a
 * timed progress bar behind the button's label. Progress and start time are saved per animation
 * key, so after recreation the fill resumes from the real elapsed time instead of restarting. The
 * mapped size's outer paddings are zeroed on the button and applied again inside it, so the fill
 * overlay covers the whole button. Without an animation key no effect runs and the fill stays
 * empty.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlano.designsystem.extension.testTagNullable
import com.garlano.designsystem.mapper.ButtonSizeUiModelMapper
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.rssShape
import com.garlano.designsystemmodels.atoms.button.ButtonAlertDrawerUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun RssButtonAlertDrawer(
    uiModel: ButtonAlertDrawerUiModel,
    modifier: Modifier = Modifier
) {
    val buttonModel = uiModel.button
    val buttonModifier = modifier.testTagNullable(buttonModel.testTag)
    // Keyed on animationKey, so a new key resets the saved progress to zero, while saving keeps
    // the reached fraction across recreation.
    val progress = rememberSaveable(uiModel.animationKey) { mutableFloatStateOf(0f) }
    // Animatable can't be saved, so it is rebuilt from the saved progress and snapped to the
    // current value in the effect below.
    val animatable = remember(uiModel.animationKey) {
        Animatable(progress.floatValue)
    }
    val colors = buttonColors(buttonModel.theme.style)
    val buttonSize = ButtonSizeUiModelMapper().map(buttonModel.size)
    // Zeroing the outer paddings lets the overlay reach the button edges; the unchanged buttonSize
    // still pads the Column and sizes ButtonContent.
    val newButtonSize = buttonSize.copy(
        contentPaddingVertical = 0.dp,
        contentPaddingHorizontal = 0.dp,
    )

    val animationKey = uiModel.animationKey
    if (animationKey != null) {
        // Start time survives recreation so the progress continues where it left off
        val startTime = rememberSaveable(uiModel.animationKey) { mutableLongStateOf(0L) }
        LaunchedEffect(animationKey) {
            // elapsedRealtime is monotonic since boot, so changes to the wall clock don't skew
            // elapsed time.
            val startedAt = SystemClock.elapsedRealtime()
            // Zero means not started, so only the first launch for this key records a start, and
            // relaunches measure from that original start.
            if (startTime.longValue == 0L) {
                startTime.longValue = startedAt
            }
            // Negative elapsed values are clamped to zero.
            val elapsed = (startedAt - startTime.longValue).coerceAtLeast(0L)
            // A minimum of 1 ms keeps the division below from dividing by zero.
            val duration = uiModel.duration.coerceAtLeast(1L)
            // Example: duration 5000 and elapsed 2000 give 0.4, and any elapsed time past 5000
            // gives 1.
            val initialProgress = (elapsed.toFloat() / duration).coerceIn(0f, 1f)
            // Keeps the larger of the saved and time-based progress, so the fill never moves
            // backward.
            progress.floatValue = max(progress.floatValue, initialProgress)
            animatable.snapTo(progress.floatValue)
            if (progress.floatValue < 1f) {
                // Only the remaining share of the duration is animated, e.g. progress 0.4 of 5000
                // leaves 3000 ms, so the overall rate stays linear.
                val remaining = (1f - progress.floatValue) * duration
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = remaining.roundToInt().coerceAtLeast(1),
                        easing = LinearEasing
                    ),
                ) {
                    // Each frame writes its value back to the saved state, so a recreation resumes
                    // from this point.
                    progress.floatValue = this@animateTo.value
                }
            }
        }
    }

    RssFilledButton(
        onClick = buttonModel.onClick,
        modifier = buttonModifier,
        enabled = buttonModel.enabled,
        shape = MaterialTheme.rssShape.rounded,
        colors = colors,
        buttonSize = newButtonSize
    ) {
        // The Column sets this Box's size, and the overlay only matches it.
        Box(contentAlignment = Alignment.Center) {
            // Overlay tinted with the content color at 20% alpha, sitting behind the text.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .graphicsLayer {
                        // Horizontal scale equals progress, and origin x 0 pins it to the left
                        // edge, so the tint grows left to right.
                        scaleX = animatable.value
                        transformOrigin = TransformOrigin(0f, .5f)
                    }.background(colors.contentColor.copy(alpha = .2f)),
            )
            // Puts back the original paddings so the content keeps its usual spacing while the
            // overlay covers the padding area.
            Column(
                modifier = Modifier.padding(
                    horizontal = buttonSize.contentPaddingHorizontal,
                    vertical = buttonSize.contentPaddingVertical
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ButtonContent(
                    buttonSize = buttonSize,
                    content = buttonModel.content,
                )
            }
        }
    }
}

/**
 * Shows a five-second fill in both light and dark mode.
 */
@Preview(showBackground = true)
@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
fun RssButtonAlertDrawerPreview() {
    RssNavigationTheme {
        RssButtonAlertDrawer(
            uiModel = ButtonAlertDrawerUiModel(
                button = ButtonUiModel.Button(
                    content = ButtonContentUiModel.SoloText(TextUiModel("Quitter la navigation")),
                    size = ButtonSizeUiModel.LARGE,
                    theme = ButtonThemeUiModel.PRIMARY,
                    onClick = {},
                    enabled = true,
                    testTag = "preview_alert_drawer_button"
                ),
                duration = 5000L,
                animationKey = 1
            ),
        )
    }
}
