/*
 * Bundles the mute, alert and all-voice icon buttons with an Int buttonVisible field into one
 * value.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.button.ButtonUiModel

data class SoundButtonUiModel(
    val buttonVisible: Int,
    val muteVoiceButton: ButtonUiModel.IconButton,
    val alertVoiceButton: ButtonUiModel.IconButton,
    val allVoiceButton: ButtonUiModel.IconButton,
)
