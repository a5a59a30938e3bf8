/*
 * Turns a ButtonStyleUiModel into the Material3 color set for a text button or an icon button.
 * Each style's colors come from color resources, so they follow the current configuration, such as
 * night mode. Each branch starts from a Material default color set and replaces its container,
 * content, disabled container and disabled content colors. Both mappers read resources through
 * colorResource, so they can only be called from inside a composition. The two previews render the
 * unshown preview composables in light and night mode.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.R
import com.garlano.designsystemmodels.atoms.button.ButtonStyleUiModel

/**
 * The when has no else branch, so it must cover every ButtonStyleUiModel case. Adding a new style
 * stops this from compiling until the style gets its own branch here and in iconButtonColors.
 */
@Composable
fun buttonColors(style: ButtonStyleUiModel): ButtonColors = when (style) {
    // Uses the filled brand background with inverted text. When disabled, it shares the inactive
    // tokens with Negative.
    ButtonStyleUiModel.Primary -> ButtonDefaults.buttonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_brand_primary),
        contentColor = colorResource(R.color.rss_navigation_token_text_invert),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_inactive),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )

    // Keeps the same primary background whether the button is enabled or disabled. Only the
    // content color changes on disable, from the border token to the secondary-inactive text
    // token.
    ButtonStyleUiModel.Secondary -> ButtonDefaults.buttonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        contentColor = colorResource(R.color.rss_navigation_token_border_secondary),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_secondary_inactive),
    )

    // Matches Primary in every color except the enabled container, which uses the negative
    // background token.
    ButtonStyleUiModel.Negative -> ButtonDefaults.buttonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_negative),
        contentColor = colorResource(R.color.rss_navigation_token_text_invert),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_inactive),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )

    // Uses the transparent token for both containers. The button therefore shows only its content
    // color, and the disabled state is visible only through the text token.
    ButtonStyleUiModel.Tertiary -> ButtonDefaults.buttonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_transparent),
        contentColor = colorResource(R.color.rss_navigation_token_text_secondary),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_transparent),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_secondary_inactive),
    )

    // Unlike the other branches, this one starts from the text-button defaults instead of the
    // filled-button defaults.
    ButtonStyleUiModel.Action -> ButtonDefaults.textButtonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_icon_invert),
        contentColor = colorResource(R.color.rss_navigation_token_text_secondary),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )
}

/**
 * Declared twice so the tooling renders the button previews once in the default mode and once in
 * night mode. This lets both resource variants of the tokens be checked.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFF6600)
@Preview(showBackground = true, backgroundColor = 0xFFFF6600, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun rssButtonPreview() {
    RssButtonPreviews()
}

/**
 * The same light and night pair as above, but on a different background, for the icon button
 * previews.
 */
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA)
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun rssIconButtonPreviews() {
    IconButtonPreviews()
}

/**
 * Mirrors buttonColors for icon buttons, but the token choices do not all match. Here Secondary
 * and Tertiary are identical, and neither matches its text-button branch. Editing one mapper does
 * not change the other.
 */
@Composable
fun iconButtonColors(style: ButtonStyleUiModel): IconButtonColors = when (style) {
    ButtonStyleUiModel.Primary -> IconButtonDefaults.iconButtonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_brand_primary),
        contentColor = colorResource(R.color.rss_navigation_token_text_invert),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_inactive),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )

    // Uses the brand token as the content color where the text-button Secondary uses the border
    // token.
    ButtonStyleUiModel.Secondary -> IconButtonDefaults.iconButtonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        contentColor = colorResource(R.color.rss_navigation_token_bg_brand_primary),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )

    ButtonStyleUiModel.Negative -> IconButtonDefaults.iconButtonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_negative),
        contentColor = colorResource(R.color.rss_navigation_token_text_invert),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_inactive),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )

    // Uses the primary background instead of the transparent container that the text-button
    // Tertiary uses.
    ButtonStyleUiModel.Tertiary -> IconButtonDefaults.iconButtonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        contentColor = colorResource(R.color.rss_navigation_token_bg_brand_primary),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )

    // Uses the same four tokens as the text-button Action branch, applied on top of the
    // icon-button defaults.
    ButtonStyleUiModel.Action -> IconButtonDefaults.iconButtonColors().copy(
        containerColor = colorResource(R.color.rss_navigation_token_icon_invert),
        contentColor = colorResource(R.color.rss_navigation_token_text_secondary),
        disabledContainerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        disabledContentColor = colorResource(R.color.rss_navigation_token_text_inactive),
    )
}
