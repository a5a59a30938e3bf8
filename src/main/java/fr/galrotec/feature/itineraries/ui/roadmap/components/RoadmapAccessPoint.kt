/*
 * Renders one access-point step of a roadmap as a Compose row, made of a narrow guide column with
 * an optional walk icon above a dotted connector, and a content column with a title over a tinted
 * details box. RoadmapAccessPoint is the entry point and passes its model to
 * RoadmapAccessPointDetails. That helper lays out an optional access-number badge and the label
 * and mention texts. Every text goes through RoadmapAccessPointText, so all of them share the
 * on-primary-container colour. The preview renders the component inside RatpTheme with models from
 * a parameter provider.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
fun RoadmapAccessPoint(uiModel: RoadmapStepUiModel.AccessPoint, modifier: Modifier = Modifier) {
    // When showDetails is false nothing is emitted at all, so the step takes no space and the
    // caller's modifier is not applied.
    if (uiModel.showDetails) {
        // IntrinsicSize.Min gives the row a definite height, which lets the guide column's
        // fillMaxHeight stretch the dotted line to the text column's height. clearAndSetSemantics
        // collapses all child texts into the single contentDescription, so accessibility services
        // read one summary.
        Row(
            modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clearAndSetSemantics { contentDescription = uiModel.contentDescription },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.width(MaterialTheme.spacing.u3).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Entrances show no walk icon. Their dotted line starts at the top with a u0_5
                // offset instead.
                if (!uiModel.isEntrance) {
                    // A null description is enough here because the row has already replaced the
                    // children's semantics.
                    Icon(painterResource(R.drawable.design_ic_walk), null)
                }
                RoadmapDottedLine(
                    modifier =
                    Modifier.fillMaxHeight()
                        .padding(top = if (uiModel.isEntrance) MaterialTheme.spacing.u0_5 else 0.dp),
                )
            }
            // The bottom padding leaves space under the details box before the next roadmap step.
            Column(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // title is a string resource id, resolved here against the current configuration.
                Text(
                    text = stringResource(uiModel.title),
                    modifier = Modifier.padding(vertical = MaterialTheme.spacing.u0_5),
                    color = SmartAlertColor.black60,
                    style = MaterialTheme.typography.bodySmall,
                )
                RoadmapAccessPointDetails(point = uiModel)
            }
        }
    }
}

@Composable
@Preview(name = "Access Point", group = "Roadmap", showBackground = true)
fun RoadmapAccessPointPreview(
    @PreviewParameter(RoadmapAccessPointUiModelProvider::class) uiModel: RoadmapStepUiModel.AccessPoint,
) {
    // The theme is required because MaterialTheme.spacing and the colour scheme used below come
    // from it.
    RatpTheme {
        RoadmapAccessPoint(uiModel = uiModel)
    }
}

/**
 * Shows the access number as text framed by a thin border in the same colour as the text.
 */
@Composable
private fun RoadmapAccessNumber(accessNumber: String) {
    RoadmapAccessPointText(
        modifier =
        Modifier.border(
            width = MaterialTheme.spacing.u0_125,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
        )
            .padding(vertical = MaterialTheme.spacing.u0_5, horizontal = MaterialTheme.spacing.u0_75),
        text = accessNumber,
    )
}

@Composable
private fun RoadmapAccessPointDetails(point: RoadmapStepUiModel.AccessPoint) {
    // The padding before background sits outside the tinted box, while the padding after it sits
    // inside. Swapping them would change where the tint starts.
    Row(
        modifier =
        Modifier.padding(top = MaterialTheme.spacing.u0_75)
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(2.dp),
            )
            .padding(MaterialTheme.spacing.u1),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.Top,
    ) {
        // The badge appears only when accessNumber is non-null. With no number and empty lists,
        // the tinted box is drawn empty.
        point.accessNumber?.let { accessNumber -> RoadmapAccessNumber(accessNumber = accessNumber) }
        // The text column is skipped when all three lists are empty, so its top padding never adds
        // blank space.
        if (
            point.labels.isNotEmpty() ||
            point.mentions.isNotEmpty() ||
            point.otherMentions.isNotEmpty()
        ) {
            Column(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u0_5),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                horizontalAlignment = Alignment.Start,
            ) {
                // Display order is labels, then otherMentions in the smaller style, then mentions.
                // This differs from the order checked above.
                point.labels.forEach { label ->
                    RoadmapAccessPointText(text = label.getTextContent())
                }
                point.otherMentions.forEach { mention ->
                    RoadmapAccessPointText(
                        style = MaterialTheme.typography.bodySmall,
                        text = mention,
                    )
                }
                // Each mention is drawn italic, either on a filled block or inside an outline.
                point.mentions.forEach { mention ->
                    val modifier =
                        if (point.isTouristic) {
                            // Touristic mentions get a filled background with this fixed colour
                            // rather than a theme colour.
                            Modifier.background(Color(0xFF6E491E))
                        } else {
                            Modifier.border(
                                width = MaterialTheme.spacing.u0_125,
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                            )
                        }

                    // The padding is chained after the background or border, so it adds space
                    // inside the fill or outline.
                    RoadmapAccessPointText(
                        modifier = modifier.padding(MaterialTheme.spacing.u0_5),
                        fontStyle = FontStyle.Italic,
                        text = mention,
                    )
                }
            }
        }
    }
}

/**
 * Every text in the details box is drawn through this helper, so they all share one colour.
 * Callers only vary the style and the font style.
 */
@Composable
private fun RoadmapAccessPointText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    fontStyle: FontStyle = FontStyle.Normal,
) =
    Text(
        modifier = modifier,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontStyle = fontStyle,
        text = text,
        style = style,
    )
