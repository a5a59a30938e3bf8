/*
 * Shows a rounded row of up to three sound option buttons (mute, alert, all) that collapses to one
 * and expands to all three. A saveable flag, isAllToggled, holds the expanded state. Each button's
 * click lambda reads and flips that flag. While collapsed, only the button whose index equals
 * uiModel.buttonVisible is visible. Tapping it expands the row. Tapping any button while expanded
 * runs that button's own model handler and collapses the row again.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.garlano.designsystem.R
import com.garlano.designsystem.atoms.button.RssButton
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.rssShape
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.components.SoundButtonUiModel

@Composable
fun SoundButton(
    uiModel: SoundButtonUiModel,
    modifier: Modifier = Modifier,
) {
    // The row starts collapsed, and rememberSaveable keeps the expanded state across recreation of
    // the composable, such as a configuration change.
    val isAllToggled = rememberSaveable { mutableStateOf(false) }

    // The first tap expands all options; a tap on an expanded option applies it and collapses the row.
    val onMuteVoiceClick = {
        if (!isAllToggled.value) {
            isAllToggled.value = true
        } else {
            // This calls the handler stored in uiModel, not the replaced lambda given to the
            // rendered button, so the tap does not re-enter this toggle logic. The action runs
            // before the collapse.
            uiModel.muteVoiceButton.onClick()
            isAllToggled.value = false
        }
    }
    // This follows the same expand-or-apply pattern as the mute handler and calls only the alert
    // button's model handler.
    val onAlertVoiceClick = {
        if (!isAllToggled.value) {
            isAllToggled.value = true
        } else {
            uiModel.alertVoiceButton.onClick()
            isAllToggled.value = false
        }
    }
    // This follows the same pattern for the all-voice button.
    val onAllVoiceClick = {
        if (!isAllToggled.value) {
            isAllToggled.value = true
        } else {
            uiModel.allVoiceButton.onClick()
            isAllToggled.value = false
        }
    }

    // The children are laid out left to right in a fixed order (mute, alert, all) on a rounded
    // background filled with the invert icon colour.
    Row(
        modifier = modifier
            .testTag("rss_navigation_sound_button")
            .background(
                color = colorResource(id = R.color.rss_navigation_token_icon_invert),
                shape = rssShape.rounded
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The mute button is visible when buttonVisible is 0 or the row is expanded. For example,
        // with buttonVisible 1 and the row collapsed, only the alert button shows, and expanding
        // shows all three. A value outside 0 to 2 shows no button while collapsed.
        AnimatedVisibility(
            visible = uiModel.buttonVisible == 0 || isAllToggled.value,
            enter = expandHorizontally(expandFrom = Alignment.Start) + fadeIn(),
            exit = shrinkHorizontally(shrinkTowards = Alignment.Start) + fadeOut(),
        ) {
            // The copy keeps the button's other fields but swaps onClick, so a tap goes through
            // the expand-or-apply lambda.
            RssButton(
                uiModel.muteVoiceButton.copy(
                    onClick = onMuteVoiceClick
                ),
            )
        }
        // The alert button is bound to index 1.
        AnimatedVisibility(
            visible = uiModel.buttonVisible == 1 || isAllToggled.value,
            enter = expandHorizontally(expandFrom = Alignment.Start) + fadeIn(),
            exit = shrinkHorizontally(shrinkTowards = Alignment.Start) + fadeOut(),
        ) {
            RssButton(
                uiModel.alertVoiceButton.copy(
                    onClick = onAlertVoiceClick
                ),
            )
        }
        // The all-voice button is bound to index 2.
        AnimatedVisibility(
            visible = uiModel.buttonVisible == 2 || isAllToggled.value,
            enter = expandHorizontally(expandFrom = Alignment.Start) + fadeIn(),
            exit = shrinkHorizontally(shrinkTowards = Alignment.Start) + fadeOut(),
        ) {
            RssButton(
                uiModel.allVoiceButton.copy(
                    onClick = onAllVoiceClick
                ),
            )
        }
    }
}

@Preview
@Composable
fun SoundButtonPreview() {
    RssNavigationTheme {
        // The preview passes buttonVisible 0, so it first shows only the mute button. The three
        // buttons share one icon and differ only by test tag.
        SoundButton(
            uiModel = SoundButtonUiModel(
                0,
                ButtonUiModel.IconButton(
                    ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null),
                    true,
                    ButtonThemeUiModel.ACTION,
                    {},
                    true,
                    "preview_sound_mute_button",
                ),
                ButtonUiModel.IconButton(
                    ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null),
                    true,
                    ButtonThemeUiModel.ACTION,
                    {},
                    true,
                    "preview_sound_alert_button",
                ),
                ButtonUiModel.IconButton(
                    ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null),
                    true,
                    ButtonThemeUiModel.ACTION,
                    {},
                    true,
                    "preview_sound_all_button",
                ),
            )
        )
    }
}
