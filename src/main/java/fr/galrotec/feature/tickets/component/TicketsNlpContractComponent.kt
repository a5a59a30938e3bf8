/*
 * Draws a tappable contract row with an icon, a fixed title and a right-hand column whose content
 * depends on the UI model. That column shows a shimmer placeholder while loading, otherwise a
 * status block when a status type is set, otherwise two right-aligned detail lines. One preview
 * feeds sample models to the item through a preview parameter provider class, and another previews
 * the shimmer on its own. The icon tint follows the theme argument, so callers must pass the same
 * theme they wrap the item in.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsNlpContractUiModel

@JvmField
internal val nlpContractPreviews =
    arrayOf(
        TicketsNlpContractUiModel(
            detailLine1 = "",
            detailLine2 = "",
            statusType = null,
            loading = true,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "Total de ce mois",
            detailLine2 = "-",
            statusType = null,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "Total de ce mois",
            detailLine2 = "15,92€",
            statusType = null,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "A partir de",
            detailLine2 = "01 sept 2025",
            statusType = null,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.SUSPENDED,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.NOT_ASSOCIATED,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.CANCELLED,
        ),
        TicketsNlpContractUiModel(
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.DISCONNECTED,
        ),
    )

@Preview(name = "Nlp contract item", group = "Tickets - Nlp contract")
@Composable
fun PreviewTicketsNlpContractItem(
    @PreviewParameter(TicketsNlpContractItemPreviewParam::class) contract: TicketsNlpContractUiModel,
) {
    RatpTheme(theme = Theme.RSS) {
        Surface {
            // Rebuilds the model from the parameter's fields without passing onClick, so the
            // previewed item keeps the model's default click handler.
            TicketsNlpContractItem(
                uiModel = TicketsNlpContractUiModel(
                    detailLine1 = contract.detailLine1,
                    detailLine2 = contract.detailLine2,
                    statusType = contract.statusType,
                    loading = contract.loading,
                ),
                modifier = Modifier.fillMaxWidth(),
                theme = Theme.RSS,
            )
        }
    }
}

@Preview(name = "Nlp contract information skeleton", group = "Tickets - Nlp contract")
@Composable
fun PreviewTicketsTicketsNlpContractInfoShimmer() {
    RatpTheme(theme = fr.galrotec.designcompose.theme.Theme.RSS) {
        TicketsNlpContractInfoShimmer()
    }
}

/**
 * The caller must supply both the modifier and the theme, since neither has a default. The theme
 * only picks the icon tint, while text colours come from the ambient MaterialTheme.
 */
@Composable
fun TicketsNlpContractItem(
    uiModel: TicketsNlpContractUiModel,
    modifier: Modifier,
    theme: Theme,
) {
    // Secondary text is onBackground at 70% alpha, while primary text uses onSurface at full
    // opacity.
    val secondaryTextColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
    val primaryTextColor = MaterialTheme.colorScheme.onSurface
    // The IDFM theme tints with a raw design-system colour, and every other theme falls back to
    // the Material primary colour.
    val iconTint =
        if (theme == Theme.IDFM) {
            IdfmRawColor.buttonPrimary
        } else {
            MaterialTheme.colorScheme.primary
        }

    // clickable comes before padding, so the padded margin is part of the tap target. With a null
    // onClick the row stays clickable, but a tap does nothing.
    Column(
        modifier =
            modifier
                .clickable { uiModel.onClick?.invoke() }
                .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The three children are all weighted, at 0.15, 0.55 and 0.3, so they split the full
            // row width. For example, 300dp of inner width gives 45dp to the icon, 165dp to the
            // title and 90dp to the details. A null contentDescription marks the icon as
            // decorative for accessibility.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_tickets_navigo_liberte_plus),
                contentDescription = null,
                modifier =
                    Modifier
                        .weight(0.15f)
                        .padding(end = MaterialTheme.spacing.u1),
                colorFilter = ColorFilter.tint(color = iconTint),
            )
            Column(
                modifier =
                    Modifier
                        .weight(0.55f)
                        .padding(end = MaterialTheme.spacing.u2),
            ) {
                Text(
                    text = stringResource(R.string.tickets_nlp_common_title),
                    color = primaryTextColor,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }

            Column(
                modifier = Modifier.weight(0.3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // Branch order matters here. Loading wins over a status, so a model that is
                // loading and also has a status shows only the shimmer. The detail lines appear
                // only when neither case applies.
                when {
                    uiModel.loading -> TicketsNlpContractInfoShimmer()
                    uiModel.statusType != null -> {
                        DetailedInformation(uiModel.statusType)
                    }

                    else -> {
                        // An empty detailLine1 still emits a Text here, so the column keeps its
                        // two-line structure.
                        Text(
                            text = uiModel.detailLine1,
                            modifier =
                                Modifier
                                    .align(Alignment.End),
                            color = secondaryTextColor,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        // The top padding separates the value from its label above, and labelLarge
                        // with the primary colour gives the value more emphasis.
                        Text(
                            text = uiModel.detailLine2,
                            modifier =
                                Modifier
                                    .align(Alignment.End)
                                    .padding(top = MaterialTheme.spacing.u1),
                            color = primaryTextColor,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun TicketsNlpContractInfoShimmer() {
    // Used both as the loading content of the item's right column and by its standalone preview.
    AnimatedShimmer(
        contentLoading = ComposableSingletonsTicketsNlpContractComponent.lambdaBrushPlaceholders,
    )
}
