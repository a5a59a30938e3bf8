/*
 * Renders a full-width information or error screen for the tickets setup flow. It shows a centered
 * icon and a title and description built from string resources, each with an optional single
 * format argument. Below them sit a filled primary button and an optional secondary text button. A
 * ConstraintLayout places the title at 40% of the height, hangs the icon above it and the
 * description below it, and stacks the buttons from the bottom edge. Each button's label and click
 * handler come from its ButtonUiModel.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.rounded.RssButton
import fr.galrotec.feature.tickets.R

/**
 * In case of error or info screen [iconResId],[titleResId],[descriptionResId], [primaryButton] and
 * [secondaryButton] can be customized.
 */
@Composable
internal fun TicketsSetupInformationScreen(
    @DrawableRes iconResId: Int,
    @StringRes titleResId: Int,
    titleArg: String? = null,
    @StringRes descriptionResId: Int,
    descriptionArg: String? = null,
    primaryButton: ButtonUiModel,
    secondaryButton: ButtonUiModel? = null,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.m)
    ) {
        // All five references are created even when no secondary button is passed; the unused one
        // simply has no composable attached.
        val (icon, title, description, primary, secondary) = createRefs()
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    // The icon is anchored only by its bottom edge, so it sits directly above the
                    // title and moves with it.
                    bottom.linkTo(title.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .padding(MaterialTheme.spacing.l)
        )

        // With a non-null titleArg, the resource is formatted with it as its only argument;
        // otherwise the plain resource string is read.
        Text(
            text = titleArg?.let { stringResource(id = titleResId, it) }
                ?: stringResource(id = titleResId),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // A bias of .4f puts the title 40% of the way down the parent, slightly above
                    // center; the icon and description follow it because they are linked to it.
                    linkTo(parent.top, parent.bottom, bias = .4f)
                }
                .padding(horizontal = MaterialTheme.spacing.s),
            color = SmartAlertColor.white,
            textAlign = TextAlign.Center,
            style = rssTypography.headlineSmall,
        )

        // The description uses the same rule as the title: it is formatted with descriptionArg
        // when that is non-null and read as plain text when it is null.
        Text(
            text = descriptionArg?.let { stringResource(id = descriptionResId, it) }
                ?: stringResource(id = descriptionResId),
            modifier = Modifier
                .constrainAs(description) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = MaterialTheme.spacing.m),
            color = SmartAlertColor.white,
            textAlign = TextAlign.Center,
            style = rssTypography.bodySmall,
        )

        RssButton(
            modifier = Modifier
                .constrainAs(primary) {
                    // With a secondary button, the primary button sits directly above it; without
                    // one, the primary takes the bottom slot itself, so the two buttons never
                    // overlap.
                    bottom.linkTo(
                        if (secondaryButton != null) secondary.top
                        else parent.bottom
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = MaterialTheme.spacing.m),
            text = stringResource(primaryButton.labelResId),
            textColor = SmartAlertColor.white,
            textStyle = rssTypography.headlineSmall,
            backgroundColor = SmartAlertColor.urbanBlue,
            onClick = { primaryButton.action() }
        )

        // The secondary reference is constrained only when a button exists, which matches the
        // condition used for the primary button's bottom anchor.
        secondaryButton?.let {
            TextButton(
                onClick = { secondaryButton.action() },
                modifier = Modifier
                    .constrainAs(secondary) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(bottom = MaterialTheme.spacing.m)
            ) {
                Text(
                    text = stringResource(id = secondaryButton.labelResId),
                    color = SmartAlertColor.white,
                    style = rssTypography.headlineSmall,
                )
            }
        }
    }
}

/**
 * This preview has only a primary button, so that button is anchored to the bottom edge.
 */
@Preview
@Composable
private fun previewInformationSingle() {
    TicketsSetupInformationScreen(
        iconResId = R.drawable.img_tickets_setup_complete_install_successful,
        titleResId = R.string.tickets_setup_install_complete_successfully_title,
        descriptionResId = R.string.tickets_setup_install_complete_successfully_description_ese,
        primaryButton = ButtonUiModel(R.string.common_finish) { },
    )
}

/**
 * This preview passes both buttons, so the primary button is stacked above the text-style
 * secondary button.
 */
@Preview
@Composable
private fun previewInformationDouble() {
    TicketsSetupInformationScreen(
        iconResId = R.drawable.img_magnifier,
        titleResId = R.string.common_error_happened,
        descriptionResId = R.string.tickets_setup_retry_dialog_description,
        primaryButton = ButtonUiModel(R.string.common_close) { },
        secondaryButton = ButtonUiModel(R.string.common_retry) { },
    )
}
