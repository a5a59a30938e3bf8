/*
 * Draws a single design-system button from an RssButtonUiModel, choosing the filled, outlined or
 * text variant from its theme type. Taps are not forwarded straight to the model: each tap is
 * emitted into a shared flow, and a collector started in a LaunchedEffect throttles that flow
 * before calling the model's onClick. Size and colours are mapped once per composition and shared
 * by every variant and by the loading content. A preview lays out one button for each theme and
 * size pair.
 */
package fr.galrotec.designcompose.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.tooling.preview.datasource.BooleanPreviewParam
import fr.galrotec.designcompose.view.button.mappers.RssButtonSizeUiModelMapper
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonTypeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.button.values.rssButtonColors
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.throttleFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
fun RssButton(
    uiModel: RssButtonUiModel,
    modifier: Modifier = Modifier,
) = with(uiModel) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val clickThrottler: MutableSharedFlow<Unit> = remember { MutableSharedFlow() }
    // A loading button behaves as disabled, so it takes no taps while work is in flight, and every
    // variant receives this combined flag.
    val clickable = enabled && !loading

    // Keyed on onClick, so a new callback cancels the old collector and starts a fresh one that
    // calls the latest handler.
    LaunchedEffect(onClick) {
        // Repeated clicks within 300 ms only trigger the first one
        clickThrottler.throttleFirst(300L).collect {
            uiModel.onClick()
        }
    }

    val sizeUiModel = RssButtonSizeUiModelMapper().map(size)
    val buttonColors = rssButtonColors(theme.style)
    // The variant composables need a plain, non-suspending callback, so the tap only launches an
    // emit, and the throttled collector above does the real call.
    val onClickCjp = { emitClickIfEnabled(clickable, coroutineScope, clickThrottler) }
    // Both the button shape and the loading indicator take their tint from the same colour set, so
    // the spinner matches the label colour.
    val buttonContent: @Composable RowScope.() -> Unit = {
        ButtonContent(
            buttonSize = sizeUiModel,
            content = uiModel.content,
            isLoading = uiModel.loading,
            loadingColor = buttonColors.contentColor
        )
    }

    when (theme.type) {
        RssButtonTypeUiModel.FILLED -> RssFilledButton(
            onClick = onClickCjp,
            enabled = clickable,
            modifier = modifier,
            colors = buttonColors,
            size = sizeUiModel,
            content = buttonContent,
        )

        RssButtonTypeUiModel.OUTLINED -> RssOutlineButton(
            onClick = onClickCjp,
            enabled = clickable,
            modifier = modifier,
            colors = buttonColors,
            size = sizeUiModel,
            content = buttonContent,
        )

        // Unlike the other two variants, the text variant is given no size model.
        RssButtonTypeUiModel.TEXT -> RssTextButton(
            onClick = onClickCjp,
            enabled = clickable,
            modifier = modifier,
            colors = buttonColors,
            content = buttonContent,
        )
    }
}

/**
 * Emits one Unit into the throttler only when clickable is true; otherwise the tap is dropped
 * before it reaches the flow.
 */
private fun emitClickIfEnabled(
    clickable: Boolean,
    coroutineScope: CoroutineScope,
    clickThrottler: MutableSharedFlow<Unit>
) {
    if (clickable) {
        // The flow is created without a replay cache or buffer, so emit suspends until the
        // collector takes the value, which is why it runs inside a coroutine.
        coroutineScope.launch {
            clickThrottler.emit(Unit)
        }
    }
}

// region preview
@Preview(showBackground = true)
@Composable
private fun RssButtonPreview(
    @PreviewParameter(BooleanPreviewParam::class) enabled: Boolean
) {
    val buttonIcon = RssButtonIconUiModel(R.drawable.ic_plus_white_big, gravity = IconGravityUiModel.START)

    // Adds one button per pair of theme and size, so with three themes and two sizes the list
    // holds six buttons.
    val buttons: List<RssButtonUiModel> = ArrayList<RssButtonUiModel>().apply {
        RssButtonThemeUiModel.entries.forEach { theme ->
            RssButtonSizeUiModel.entries.forEach { size ->
                add(
                    RssButtonUiModel(
                        content = RssButtonContentUiModel.TextAndIcon(TextContent.TextString("$theme $size"), buttonIcon),
                        size = size,
                        theme = theme,
                        onClick = {},
                        enabled = !enabled,
                        loading = true,
                    )
                )
            }
        }
    }

    RatpTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            buttons.forEach {
                RssButton(it)
            }
        }
    }
}
// endregion preview
