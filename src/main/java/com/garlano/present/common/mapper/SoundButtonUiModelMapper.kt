/*
 * Builds the three-button voice selector: one icon button each for mute, alerts only and all voice
 * guidance, plus the index of the active mode. Every button comes from the same helper. The helper
 * shows the filled icon for the selected mode and the outline icon for the other two. Each click
 * reports the button's own mode to the caller's callback and changes nothing itself.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.components.SoundButtonUiModel
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.voice.model.VoiceModeDomain

class SoundButtonUiModelMapper(
    private val voiceDrawable: DrawableResources.VoiceDrawable
) {
    /**
     * Compares the button's own mode with the selected one. With voice set to ALERT, the alert
     * button gets icFill and the mute and all buttons get icOut. Every button gets the ACTION
     * theme, tinting and an enabled state.
     */
    private fun createIconButton(
        selectedMode: VoiceModeDomain,
        mode: VoiceModeDomain,
        icFill: Int,
        icOut: Int,
        testTag: String,
        onClick: () -> Unit,
    ): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(
                imageRes = if (mode != selectedMode) icOut else icFill,
                null
            ),
            withTint = true,
            theme = ButtonThemeUiModel.ACTION,
            onClick = onClick,
            enabled = true,
            testTag = testTag
        )
    }

    /**
     * Gives each mode a fixed position (MUTE 0, ALERT 1, ALL 2), which map passes as
     * buttonVisible. The when lists every enum value, so a new mode must be given an index here.
     */
    private fun voiceModeIndex(voiceMode: VoiceModeDomain): Int {
        return when (voiceMode) {
            VoiceModeDomain.MUTE -> 0
            VoiceModeDomain.ALERT -> 1
            VoiceModeDomain.ALL -> 2
        }
    }

    fun map(
        voice: VoiceModeDomain,
        onChangeVoiceClick: (VoiceModeDomain) -> Unit
    ): SoundButtonUiModel {
        return SoundButtonUiModel(
            buttonVisible = voiceModeIndex(voice),
            muteVoiceButton = createIconButton(
                selectedMode = voice,
                mode = VoiceModeDomain.MUTE,
                icFill = voiceDrawable.icMuteVoiceFill,
                icOut = voiceDrawable.icMuteVoiceOut,
                testTag = "rss_navigation_button_sound_mute"
            ) {
                onChangeVoiceClick(VoiceModeDomain.MUTE)
            },
            alertVoiceButton = createIconButton(
                selectedMode = voice,
                mode = VoiceModeDomain.ALERT,
                icFill = voiceDrawable.icAlertVoiceFill,
                icOut = voiceDrawable.icAlertVoiceOut,
                testTag = "rss_navigation_button_sound_alert_only"
            ) {
                onChangeVoiceClick(VoiceModeDomain.ALERT)
            },
            allVoiceButton = createIconButton(
                selectedMode = voice,
                mode = VoiceModeDomain.ALL,
                icFill = voiceDrawable.icAllVoiceFill,
                icOut = voiceDrawable.icAllVoiceOut,
                testTag = "rss_navigation_button_sound_all"
            ) {
                onChangeVoiceClick(VoiceModeDomain.ALL)
            }
        )
    }
}
