/*
 * Renders one contract choice as a clickable row: a tinted contract image, then the title and
 * description stacked, then an optional status element and a trailing arrow, all read from a
 * TicketsNlpContractSelectionUiModel. The row invokes the caller's onClick on tap. The theme
 * argument only decides the image tint. A preview wraps the row in RatpTheme and a Surface and
 * renders it once for each sample model supplied through its preview parameter.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

// Sample contracts used by the preview parameter provider.
@JvmField
internal val contractSelectionPreviews = arrayOf(
    TicketsNlpContractSelectionUiModel(
        image = R.drawable.ic_tickets_navigo_liberte_plus,
        title = "Navigo Liberté +",
        description = "Contrat n°123456789",
        statusType = DetailedInformationType.SUSPENDED,
        onClick = { },
    ),
    TicketsNlpContractSelectionUiModel(
        image = R.drawable.ic_tickets_navigo_liberte_plus,
        title = "Navigo Liberté +",
        description = "Contrat n°234567891",
        statusType = DetailedInformationType.CANCELLED,
        onClick = { },
    ),
    TicketsNlpContractSelectionUiModel(
        image = R.drawable.ic_tickets_navigo_liberte_plus,
        title = "Navigo Liberté +",
        description = "Contrat n°345678912",
        statusType = DetailedInformationType.ACTIVE_SOON,
        onClick = { },
    ),
    TicketsNlpContractSelectionUiModel(
        image = R.drawable.ic_tickets_navigo_liberte_plus,
        title = "Navigo Liberté +",
        description = "Contrat n°456789123",
        statusType = DetailedInformationType.ACTIVE,
        onClick = { },
    ),
    TicketsNlpContractSelectionUiModel(
        image = R.drawable.ic_tickets_navigo_liberte_plus,
        title = "Navigo Liberté +",
        description = "Contrat n°456789123",
        statusType = null,
        onClick = { },
    ),
)

/**
 * Theme defaults to RSS; passing null is accepted and behaves like any other non-IDFM theme.
 */
@Composable
fun TicketsNlpContractSelectionItem(
    uiModel: TicketsNlpContractSelectionUiModel,
    modifier: Modifier = Modifier,
    theme: Theme? = Theme.RSS,
) {
    // Only IDFM gets its raw button color. RSS, null and every other theme fall back to the
    // current Material color scheme's primary, so the tint follows whatever MaterialTheme wraps
    // this call.
    val colorButtonPrimary = if (theme == Theme.IDFM) {
        IdfmRawColor.buttonPrimary
    } else {
        MaterialTheme.colorScheme.primary
    }

    // clickable is chained before padding, so the tap target and its indication cover the padded
    // area and not just the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { uiModel.onClick() }
            .padding(MaterialTheme.spacing.u1_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The id must point to a vector drawable because it is loaded with vectorResource. The
        // tint recolors the whole image whatever its own colors. With a null content description,
        // accessibility services rely on the texts alone.
        Image(
            imageVector = ImageVector.vectorResource(id = uiModel.image),
            contentDescription = null,
            modifier = Modifier
                .padding(end = MaterialTheme.spacing.u1),
            colorFilter = ColorFilter.tint(colorButtonPrimary),
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        ) {
            Text(
                text = uiModel.title,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = uiModel.description,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // In a Row, unweighted children are measured first and this weighted spacer takes the
        // leftover width. That pushes the status and arrow to the end edge, and with a long title
        // the spacer can shrink to zero.
        Spacer(modifier = Modifier.weight(1f))

        // A null statusType omits the status element entirely, and no space is reserved for it.
        uiModel.statusType?.let { statusType ->
            DetailedInformation(statusType)
        }

        // size is applied before padding, so the start padding eats into the sizing.u3 box and the
        // arrow is drawn narrower than that size. It is tinted onBackground at 70% opacity.
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .size(MaterialTheme.sizing.u3)
                .padding(start = MaterialTheme.spacing.u1),
            colorFilter = ColorFilter.tint(
                MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            ),
        )
    }
}

@Preview
@Composable
private fun TicketsNlpContractSelectionItemPreview(
    @PreviewParameter(TicketsNlpContractSelectionPreviewParam::class) model: TicketsNlpContractSelectionUiModel,
) {
    RatpTheme {
        Surface {
            Column {
                // The model is rebuilt field by field from the preview parameter, which is
                // equivalent to passing it straight through. theme keeps its RSS default.
                TicketsNlpContractSelectionItem(
                    uiModel = TicketsNlpContractSelectionUiModel(
                        image = model.image,
                        title = model.title,
                        description = model.description,
                        statusType = model.statusType,
                        onClick = model.onClick,
                    ),
                    modifier = Modifier,
                )
            }
        }
    }
}
