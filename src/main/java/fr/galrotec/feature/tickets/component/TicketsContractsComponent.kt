/*
 * Compose building blocks for a tickets and contracts list: a contract row driven by a ui model,
 * several header variants, a validation history row and a colored status badge. The model's
 * grayed-out flag feeds the text and icon colors of the contract row. The badge path runs from
 * TicketsContractsHeaderSupportDetailedInformation to DetailedInformation, which asks
 * getDetailedInformationDetails to map a DetailedInformationType to a label and a pair of colors.
 * Most headers paint text in onPrimary, so they expect a primary-colored background, as the
 * previews at the end supply.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.ExpandableCard
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel

/**
 * Lays out one contract as a tappable block: a tinted icon, the title with an optional subtitle,
 * two right-aligned detail lines, and an optional expandable information card below the row. No
 * colors come from the caller; every color is derived here from the theme and from
 * uiModel.isGrayedOut.
 */
@Composable
fun TicketsContractItem(
    uiModel: TicketsContractUiModel,
    modifier: Modifier,
    theme: Theme,
) {
    // copy's first argument is alpha, so this is onBackground at 70% opacity. The subtitle and
    // detailLine1 always use it, while the title, detailLine2 and the icon use it only when the
    // item is grayed out.
    val grayedOutTextColor = MaterialTheme.colorScheme.onBackground.copy(0.7f)
    val textColor = if (uiModel.isGrayedOut) grayedOutTextColor else MaterialTheme.colorScheme.onSurface
    // When not grayed out, the IDFM theme tints the icon with its raw button color instead of the
    // Material scheme primary, so the icon color can differ between themes that share a scheme.
    val iconTintColor = if (uiModel.isGrayedOut) grayedOutTextColor else {
        if (theme == Theme.IDFM) IdfmRawColor.buttonPrimary else MaterialTheme.colorScheme.primary
    }
    // clickable comes before padding, so the touch area includes the u2 padding. The block reacts
    // to taps even when onClick is null; the ?. call then simply does nothing.
    Column(
        modifier = modifier
            .clickable { uiModel.onClick?.invoke() }
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The three children use weights .15, .55 and .3, which sum to 1, so they split the full
        // width 15/55/30; changing one weight without the others changes every share.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The drawable id comes from the model and is loaded as a vector, so uiModel.image
            // must reference a vector drawable for vectorResource to load it.
            Image(
                imageVector = ImageVector.vectorResource(uiModel.image),
                contentDescription = null,
                modifier = Modifier
                    .weight(.15f)
                    .padding(end = MaterialTheme.spacing.u1),
                colorFilter = ColorFilter.tint(iconTintColor),
            )
            Column(
                modifier = Modifier
                    .weight(.55f)
                    .padding(end = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = uiModel.title,
                    color = textColor,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // A null subtitle emits nothing, so the title column shrinks instead of reserving
                // an empty line.
                uiModel.subTitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                        color = grayedOutTextColor,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The column itself aligns children to Start, so each Text below sets
            // align(Alignment.End) and TextAlign.End on its own to sit on the right edge.
            Column(
                modifier = Modifier.weight(.3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = uiModel.detailLine1,
                    modifier = Modifier.align(Alignment.End),
                    color = grayedOutTextColor,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelMedium,
                )
                // detailLine2 follows textColor, so it dims with the title when grayed out,
                // whereas detailLine1 above is always dimmed.
                Text(
                    text = uiModel.detailLine2,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = MaterialTheme.spacing.u1),
                    color = textColor,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
        // The card appears only when the model carries expandable information; its criticality
        // supplies every visual. Icon and background are resource ids resolved here with
        // painterResource and colorResource, while text and arrow colors are used as given.
        uiModel.expandableInformation?.let {
            val criticality = it.criticality
            ExpandableCard(
                title = it.informationTitle,
                content = it.informationDescription,
                iconPainter = painterResource(criticality.iconPainter),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u2),
                containerColor = colorResource(criticality.backgroundColor),
                contentColor = criticality.textColor,
                iconColor = criticality.arrowColor,
            )
        }
    }
}

/**
 * Header with title and subtitle on the left and a status badge on the right, split 80/20 by
 * weight. Both texts use onPrimary, so the header must sit on a primary-colored surface.
 */
@Composable
fun TicketsContractsHeaderSupportDetailedInformation(
    title: String,
    subTitle: String,
    type: DetailedInformationType
) {
    // Absolute.SpaceBetween keeps the badge on the physical right even in right-to-left layouts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(.8f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = subTitle,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // horizontalAlignment End pushes the badge against the right edge of its 20% column rather
        // than centering it.
        Column(
            modifier = Modifier
                .weight(.2f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            DetailedInformation(type)
        }
    }
}

/**
 * Header with a title and up to two optional lines stacked below it. No color is passed, so text
 * color comes from the typography style or the content color of the enclosing container.
 */
@Composable
fun TicketsContractsHeaderSupportInformation(
    title: String,
    subTitle: String? = null,
    detail: String? = null,
) {
    // spacedBy puts u1 between children, and the detail line adds another u1 of top padding, so
    // the gap before the detail is u1 + u1 while the gap before the subtitle is u1.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineSmall,
        )
        subTitle?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        detail?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u1),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Plain large title in onPrimary with u2 padding on every side, meant for a primary-colored
 * header.
 */
@Composable
fun TicketsContractsHeaderTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        color = MaterialTheme.colorScheme.onPrimary,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.headlineLarge
    )
}

/**
 * Title with an information icon on the right. Only the icon reacts to taps and runs action; the
 * title itself is not clickable.
 */
@Composable
fun TicketsContractsHeaderTitleClickable(
    title: String,
    action: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // wrapContentSize lets the title take only its own width, so SpaceBetween can push the
        // icon to the physical right edge.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentSize()
                .padding(MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge,
        )
        // The icon tint is always the IDFM raw button color, whatever theme is active, unlike
        // TicketsContractItem, which switches on theme.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_information),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .clickable { action.invoke() }
                .padding(end = MaterialTheme.spacing.u2),
            colorFilter = ColorFilter.tint(IdfmRawColor.buttonPrimary),
        )
    }
}

/**
 * Row for one validation: date and location on the left (65%), a label and an optional detail
 * right-aligned on the right (35%). labelRes must be a string resource id, since it is resolved
 * with stringResource.
 */
@Composable
fun TicketsValidationItem(
    modifier: Modifier,
    dateHour: String,
    location: String,
    labelRes: Int,
    detail: String?,
) {
    // The Surface supplies the background; textColor is read inside its content so it comes from
    // the theme active there.
    Surface(modifier = modifier) {
        val textColor = MaterialTheme.colorScheme.onSurface
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .weight(.65f)
                    .padding(end = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = dateHour,
                    color = textColor,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = location,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                    color = textColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Column(
                modifier = Modifier.weight(.35f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label is dimmed to 70% opacity of onSurface, while the date, location and
                // detail keep the full color.
                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.align(Alignment.End),
                    color = textColor.copy(0.7f),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelMedium,
                )
                detail?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = MaterialTheme.spacing.u1),
                        color = textColor,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

/**
 * Draws a small colored badge for a contract status. with() brings the text, textColor and
 * containerColor of the looked-up status into scope for the Box and Text below.
 */
@Composable
fun DetailedInformation(type: DetailedInformationType) {
    with(getDetailedInformationDetails(type)) {
        // Modifier order matters: clip before background keeps the fill inside the extraSmall
        // shape, and padding after background keeps the u0_5 inset inside the colored area.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .background(containerColor)
                .padding(MaterialTheme.spacing.u0_5)
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = text,
                color = textColor,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
fun getDetailedInformationDetails(type: DetailedInformationType): DetailedInformationStatus =
    when (type) {
        // ACTIVE and CURRENT share the normal traffic color on the faded green resource; the two
        // branches differ only in their label.
        DetailedInformationType.ACTIVE -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_active),
                textColor = TrafficSituationColor.normal,
                containerColor = colorResource(id = R.color.ratp_alert_green_faded),
            )
        }

        // ACTIVE_SOON, AWAITING and OTHER all use the medium traffic color on the faded orange
        // resource, so they look the same apart from their text.
        DetailedInformationType.ACTIVE_SOON -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_active_soon),
                textColor = TrafficSituationColor.medium,
                containerColor = colorResource(id = R.color.ratp_alert_orange_faded),
            )
        }

        DetailedInformationType.AWAITING -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_awaiting),
                textColor = TrafficSituationColor.medium,
                containerColor = colorResource(id = R.color.ratp_alert_orange_faded),
            )
        }

        // CURRENT, BLOCKED and OTHER take their labels from a different string group than the
        // remaining branches.
        DetailedInformationType.CURRENT -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_cs_block_phone_content_card_to_restore_current),
                textColor = TrafficSituationColor.normal,
                containerColor = colorResource(id = R.color.ratp_alert_green_faded),
            )
        }

        // BLOCKED is the only branch using the high traffic color with the faded red resource.
        DetailedInformationType.BLOCKED -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_cs_block_phone_content_card_to_restore_blocked),
                textColor = TrafficSituationColor.high,
                containerColor = colorResource(id = R.color.ratp_alert_red_faded),
            )
        }

        // From here on, both colors are taken directly from SmartAlertColor pairs instead of being
        // resolved from color resources.
        DetailedInformationType.SUSPENDED -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_suspended),
                textColor = SmartAlertColor.cadmiumRed,
                containerColor = SmartAlertColor.cadmiumRed10,
            )
        }

        // NOT_ASSOCIATED and CANCELLED share the urban blue pair, so only their labels tell them
        // apart.
        DetailedInformationType.NOT_ASSOCIATED -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_non_associated),
                textColor = SmartAlertColor.urbanBlue,
                containerColor = SmartAlertColor.urbanBlue10,
            )
        }

        DetailedInformationType.CANCELLED -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_cancelled),
                textColor = SmartAlertColor.urbanBlue,
                containerColor = SmartAlertColor.urbanBlue10,
            )
        }

        DetailedInformationType.DISCONNECTED -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_nlp_contract_status_disconnected),
                textColor = SmartAlertColor.carrotOrange,
                containerColor = SmartAlertColor.carrotOrange10,
            )
        }

        DetailedInformationType.OTHER -> {
            DetailedInformationStatus(
                text = stringResource(id = R.string.tickets_cs_block_phone_content_card_to_restore_other),
                textColor = TrafficSituationColor.medium,
                containerColor = colorResource(id = R.color.ratp_alert_orange_faded),
            )
        }
    }

// Previews

@Preview(group = "Tickets - Contract", name = "Ticketing contracts list header")
@Composable
fun PreviewTicketsContractsHeaderInformation() {
    // The preview wraps the header in a primary-colored Surface, matching how these headers expect
    // to be placed.
    RatpTheme(Theme.IDFM) {
        Surface(
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth()
        ) {
            TicketsContractsHeaderSupportInformation(
                title = "Contenu de votre téléphone",
                subTitle = "Créé le 17/11/2022",
                detail = "Mis à jour le 18/11/2022 à 16:00:00",
            )
        }
    }
}

@Preview(group = "Tickets - Contract", name = "Ticketing contracts list header detailed")
@Composable
fun PreviewTicketsContractsHeaderSupportDetailedInformation() {
    RatpTheme(Theme.IDFM) {
        Surface(
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The ACTIVE type shows the green badge from getDetailedInformationDetails next to the
            // sample title and number.
            TicketsContractsHeaderSupportDetailedInformation(
                "Carte Navigo",
                "Numéro: 123456789",
                DetailedInformationType.ACTIVE,
            )
        }
    }
}

@Preview(group = "Tickets - Contract", name = "Ticketing contracts list header title")
@Composable
fun PreviewTicketsContractsHeaderTitle() {
    RatpTheme(Theme.IDFM) {
        Surface(
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth()
        ) {
            TicketsContractsHeaderTitle("Big title")
        }
    }
}

@Preview(group = "Tickets - Contract", name = "Ticketing contracts list header title with img clickable")
@Composable
fun PreviewTicketsContractsHeaderTitleClickable() {
    RatpTheme(Theme.IDFM) {
        Surface(
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth()
        ) {
            // An empty action makes the icon tappable in the preview without side effects.
            TicketsContractsHeaderTitleClickable(title = "Big title", action = {})
        }
    }
}

/**
 * The preview parameter provider yields DetailedInformationType values, and each value is rendered
 * as its own badge preview.
 */
@Preview(group = "Tickets - Contract", name = "Ticketing contract item detailed colored information")
@Composable
fun PreviewDetailedInformation(
    @PreviewParameter(DetailedInformationPreviewParam::class) param: DetailedInformationType
) {
    // A default Surface is used here rather than a primary one, since the badge carries its own
    // background and text colors.
    RatpTheme(Theme.IDFM) {
        Surface {
            DetailedInformation(param)
        }
    }
}
