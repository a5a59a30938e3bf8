/*
 * Builds the button models for the navigation screen's controls, with one factory method per
 * control. Each method returns a new model with its own icon or text, theme and fixed test tag.
 * Icons and labels are read from the injected drawable and string resources at call time. The
 * click lambda passed in is stored unchanged on the model, so the caller decides what a tap does.
 * Every factory sets enabled to true, and the methods share no state, so they can be called in any
 * order.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonIconUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.button.IconGravityUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.present.common.resource.DrawableResources
import com.garlano.present.common.resource.StringResources

class ButtonUiModelMapper(
    private val commonStrings: StringResources.CommonStrings,
    private val commonDrawable: DrawableResources.CommonDrawable
) {

    /**
     * Tint is on here, as for every icon button except drawerExpand.
     */
    fun back(onClick: () -> Unit): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(imageRes = commonDrawable.icArrowBack),
            withTint = true,
            theme = ButtonThemeUiModel.SECONDARY,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_back"
        )
    }

    /**
     * Takes no click handler, so the model carries an empty lambda and an untinted icon, and a tap
     * through this model does nothing by itself.
     */
    fun drawerExpand(): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(imageRes = commonDrawable.icArrow),
            withTint = false,
            theme = ButtonThemeUiModel.SECONDARY,
            onClick = {},
            enabled = true,
            testTag = "rss_navigation_button_drawer_expand"
        )
    }

    /**
     * Uses the ACTION theme, unlike the other icon buttons, which use SECONDARY.
     */
    fun overviewRoute(onClick: () -> Unit): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(imageRes = commonDrawable.icOverviewRoute),
            withTint = true,
            theme = ButtonThemeUiModel.ACTION,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_overview_route"
        )
    }

    fun pause(onClick: () -> Unit): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(imageRes = commonDrawable.icPause),
            withTint = true,
            theme = ButtonThemeUiModel.SECONDARY,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_pause"
        )
    }

    fun play(onClick: () -> Unit): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(imageRes = commonDrawable.icPlayArrow),
            withTint = true,
            theme = ButtonThemeUiModel.SECONDARY,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_play"
        )
    }

    /**
     * One of the two factories that produce a full Button rather than an IconButton. The icon is
     * placed at START before the refocus label, and the label string is fetched again on each
     * call.
     */
    fun recenterRoute(onClick: () -> Unit): ButtonUiModel.Button {
        return ButtonUiModel.Button(
            content = ButtonContentUiModel.TextAndIcon(
                icon = ButtonIconUiModel(
                    image = ImageUiModel.Resource(imageRes = commonDrawable.icRecenterRoute),
                    iconGravityUiModel = IconGravityUiModel.START
                ),
                text = TextUiModel(text = commonStrings.refocus())
            ),
            size = ButtonSizeUiModel.ACTION,
            theme = ButtonThemeUiModel.ACTION,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_recenter"
        )
    }

    /**
     * Test tags are fixed literals, so UI tests that look up rss_navigation_button_save_logs
     * depend on this exact value.
     */
    fun saveLogs(onClick: () -> Unit): ButtonUiModel.IconButton {
        return ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(imageRes = commonDrawable.icSave),
            withTint = true,
            theme = ButtonThemeUiModel.SECONDARY,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_save_logs"
        )
    }

    /**
     * Text-only button with no icon, sized LARGE and themed NEGATIVE, and labelled with the
     * exitNavigation string.
     */
    fun stopNavigation(onClick: () -> Unit): ButtonUiModel.Button {
        return ButtonUiModel.Button(
            content = ButtonContentUiModel.SoloText(
                text = TextUiModel(text = commonStrings.exitNavigation())
            ),
            size = ButtonSizeUiModel.LARGE,
            theme = ButtonThemeUiModel.NEGATIVE,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_button_stop_navigation"
        )
    }
}
