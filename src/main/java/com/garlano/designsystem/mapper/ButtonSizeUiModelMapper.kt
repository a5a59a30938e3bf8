/*
 * Maps each button size model value to the matching entry of the theme's button sizes.
 */
package com.garlano.designsystem.mapper

import androidx.compose.runtime.Composable
import com.garlano.designsystem.atoms.button.ButtonSize
import com.garlano.designsystem.atoms.button.rssButtonSizes
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel

class ButtonSizeUiModelMapper {

    /**
     * Composable because rssButtonSizes is read during composition. The when has no else branch,
     * so a new size value needs a branch here before this compiles.
     */
    @Composable
    fun map(size: ButtonSizeUiModel): ButtonSize {
        val sizes = rssButtonSizes()
        return when (size) {
            ButtonSizeUiModel.MEDIUM -> sizes.medium
            ButtonSizeUiModel.LARGE -> sizes.large
            ButtonSizeUiModel.ACTION -> sizes.action
        }
    }
}
