/*
 * Renders an information card made of a clipped surface holding a vertical stack. The stack has an
 * optional title header, a row with an icon and optional custom content, and an optional
 * full-width button. TicketsInformationCard passes its parameters unchanged into cardContent, and
 * isIdfm picks the button theme.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * Shows the card under the IDFM theme in design-time previews.
 */
@Composable
@Preview(group = "Tickets - Cards", name = "Tickets card information")
fun PreviewTicketsInformationCard() =
    RatpTheme(Theme.IDFM) {
        informationCardPreview()
    }

@Suppress("LongParameterList")
@Composable
fun TicketsInformationCard(
    isIdfm: Boolean = true,
    modifier: Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_information,
    title: String? = null,
    button: RssButtonUiModel? = null,
    icon: @Composable (() -> Unit)? = null,
) {
    // The clip keeps children and touch feedback inside the rounded corners, while shape draws the
    // surface's own outline, so both use the same extraSmall shape.
    Surface(
        modifier = modifier.clip(MaterialTheme.shapes.extraSmall),
        shape = MaterialTheme.shapes.extraSmall,
    ) {
        Column {
            // cardContent extends ColumnScope, so it only compiles inside a Column, which stacks
            // the header, row and button vertically.
            cardContent(title, button, iconRes, icon, isIdfm)
        }
    }
}

@Suppress("LongMethod")
@Composable
private fun ColumnScope.cardContent(
    title: String?,
    button: RssButtonUiModel?,
    @DrawableRes
    iconRes: Int,
    icon: @Composable (() -> Unit)?,
    isIdfm: Boolean,
) {
    // The header and its divider appear whenever title is non-null, so an empty string still shows
    // an empty header.
    title?.let {
        TicketsContractsHeaderTitle(title)
        HorizontalDivider()
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .semantics(mergeDescendants = true) {},
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            tint = IdfmRawColor.buttonPrimary,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Top),
            contentDescription = null,
        )
        icon?.let { it() }
    }

    // Only content, onClick, enabled and loading come from the caller's model; size is always BIG
    // and theme follows isIdfm.
    button?.let {
        HorizontalDivider()

        RssButton(
            uiModel = RssButtonUiModel(
                content = it.content,
                size = RssButtonSizeUiModel.BIG,
                theme = if (isIdfm) RssButtonThemeUiModel.TERTIARY_IDFM else RssButtonThemeUiModel.TERTIARY,
                onClick = it.onClick,
                enabled = it.enabled,
                loading = it.loading,
            ),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.spacing.u1),
        )
    }
}
