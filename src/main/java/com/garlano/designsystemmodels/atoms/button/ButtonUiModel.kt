/*
 * Models a button as one of two variants: a sized button with content, or an icon-only button with
 * a tint flag. Each variant overrides the shared theme, click callback, enabled flag and test tag,
 * so callers can read these without checking the variant.
 */
package com.garlano.designsystemmodels.atoms.button

import com.garlano.designsystemmodels.atoms.image.ImageUiModel

sealed class ButtonUiModel(
    open val theme: ButtonThemeUiModel,
    open val onClick: () -> Unit,
    open val enabled: Boolean,
    open val testTag: String,
) {
    /**
     * Data class equality compares onClick by reference, so two models holding different lambda
     * instances are unequal.
     */
    data class Button(
        val content: ButtonContentUiModel,
        val size: ButtonSizeUiModel,
        override val theme: ButtonThemeUiModel,
        override val onClick: () -> Unit,
        override val enabled: Boolean,
        override val testTag: String,
    ) : ButtonUiModel(
        theme = theme,
        onClick = onClick,
        enabled = enabled,
        testTag = testTag,
    )

    data class IconButton(
        val icon: ImageUiModel.Resource,
        val withTint: Boolean,
        override val theme: ButtonThemeUiModel,
        override val onClick: () -> Unit,
        override val enabled: Boolean,
        override val testTag: String,
    ) : ButtonUiModel(
        theme = theme,
        onClick = onClick,
        enabled = enabled,
        testTag = testTag,
    )
}
