/*
 * Builds the footer of a bottom sheet as a full-width column on the surface color that stacks,
 * from top to bottom, an optional warning banner, caller-supplied content, a primary validate
 * button and an optional reset button. The string-resource overload only resolves its label and
 * delegates to the String overload, which does all the layout. The reset button exists only when a
 * reset callback is passed, and its enabled state is independent of the validate button's. The
 * private banner composable is shown only when an error resource id is given.
 */
package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.dropShadow
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * Overload for callers holding a string resource id; every other argument is forwarded unchanged.
 */
@Composable
fun CustomBottomSheetFooter(
    @StringRes text: Int,
    onValidateClick: () -> Unit,
    onResetClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    @StringRes errorRes: Int? = null,
    enabled: Boolean = true,
    resetEnabled: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    // stringResource is read during composition, so the label follows configuration changes such
    // as locale on recomposition.
    CustomBottomSheetFooter(
        buttonText = stringResource(text),
        onValidateClick = onValidateClick,
        onResetClick = onResetClick,
        modifier = modifier,
        errorRes = errorRes,
        enabled = enabled,
        resetEnabled = resetEnabled,
        content = content,
    )
}

/**
 * Label-as-text overload that performs the layout; errorRes stays a resource id because the banner
 * resolves it itself.
 */
@Composable
fun CustomBottomSheetFooter(
    buttonText: String,
    onValidateClick: () -> Unit,
    onResetClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    @StringRes errorRes: Int? = null,
    enabled: Boolean = true,
    resetEnabled: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    // The caller's modifier is applied first, then the width, shadow and background; the u3 bottom
    // padding is added before the navigation bar inset, so the two sum and the last button keeps
    // that gap above the system bar.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .dropShadow()
                .background(MaterialTheme.colorScheme.surface)
                .padding(bottom = MaterialTheme.spacing.u3)
                .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null errorRes omits the banner entirely rather than reserving space for it.
        errorRes?.let {
            CustomBottomSheetFooterError(
                errorRes = errorRes,
                modifier =
                    Modifier
                        .padding(top = MaterialTheme.spacing.u2)
                        .padding(horizontal = MaterialTheme.spacing.u2),
            )
        }

        // Caller content sits between the banner and the validate button, so anything it draws
        // appears above the actions.
        content()

        // The validate button's enabled flag only comes from enabled; resetEnabled never affects
        // it.
        RssButton(
            uiModel =
                RssButtonUiModel(
                    content =
                        RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextString(buttonText),
                        ),
                    onClick = onValidateClick,
                    enabled = enabled,
                ),
            modifier =
                Modifier
                    .padding(top = MaterialTheme.spacing.u3)
                    .padding(horizontal = MaterialTheme.spacing.u2),
        )

        // Passing null for onResetClick removes the second button, which gives the single-button
        // layout; its label is always the library's reset string and it uses the tertiary theme
        // with a smaller u1 gap above.
        onResetClick?.let {
            RssButton(
                uiModel =
                    RssButtonUiModel(
                        content =
                            RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(resourceId = R.string.reset_button_label),
                            ),
                        onClick = onResetClick,
                        enabled = resetEnabled,
                        theme = RssButtonThemeUiModel.TERTIARY,
                    ),
                modifier =
                    Modifier
                        .padding(top = MaterialTheme.spacing.u1)
                        .padding(horizontal = MaterialTheme.spacing.u2),
            )
        }
    }
}

/**
 * Warning banner: rounded orange-tinted row with an icon followed by the message text, spaced u1
 * apart.
 */
@Composable
private fun CustomBottomSheetFooterError(
    @StringRes errorRes: Int,
    modifier: Modifier = Modifier,
) {
    // clip comes before background so the tinted fill follows the extraSmall shape's rounded
    // corners; the u2 padding is inside the fill.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.extraSmall)
                .background(SmartAlertColor.carrotOrange10)
                .padding(MaterialTheme.spacing.u2)
                .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    ) {
        // The icon is fixed at 18 dp regardless of text size and is vertically centred against the
        // message.
        Image(
            painter = painterResource(id = R.drawable.ic_perturbation_warning),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Text(
            text = stringResource(id = errorRes),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview(name = "Footer", group = "Custom Bottom Sheet", showBackground = true)
@Composable
fun CustomBottomSheetFooterPreview() {
    RatpTheme {
    }
}

@Preview(name = "Footer with error", group = "Custom Bottom Sheet", showBackground = true)
@Composable
fun CustomBottomSheetFooterWithErrorPreview() {
    RatpTheme {
    }
}

@Preview(name = "Footer with one button", group = "Custom Bottom Sheet", showBackground = true)
@Composable
fun CustomBottomSheetFooterWithOneButtonPreview() {
    RatpTheme {
    }
}
