/*
 * Draws a full-width eco comparison row: transport emissions against car emissions on the left,
 * energy spent on the right, split by a centered dotted divider. RoadmapEcoComparator formats each
 * figure with getEcoComparatorValue into a two-style AnnotatedString. It passes that string to
 * RoadmapEcoComparatorItem, which lays out an icon beside the label and a smaller caption. For
 * accessibility the whole row is collapsed into the single description held by the UI model.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.components.VerticalDottedDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapEcoComparatorUiModel

/**
 * Places the two items relative to the divider ref, so the divider's position sets where each half
 * starts and ends.
 */
@Composable
fun RoadmapEcoComparator(
    uiModel: RoadmapEcoComparatorUiModel,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier =
            modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    vertical = MaterialTheme.spacing.u2,
                ).clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of every child Text, so screen
                    // readers announce only this string; it must describe all three figures on its
                    // own.
                    contentDescription = uiModel.contentDescription
                },
    ) {
        // Each ref is bound once by constrainAs below; the items link to vdiv, which is declared
        // after them but resolved by the layout regardless of order.
        val (leaf, energy, vdiv) = createRefs()

        // --- Left : Leaf section ---
        RoadmapEcoComparatorItem(
            icon = R.drawable.ic_eco_leaf,
            label =
                getEcoComparatorValue(
                    stringResource(R.string.roadmap_eco_transport, uiModel.transportEmissions),
                    stringResource(R.string.roadmap_eco_transport_unit),
                ),
            unit = stringResource(R.string.roadmap_eco_car, uiModel.carEmissions),
            modifier =
                Modifier.constrainAs(leaf) {
                    // Linking from the parent start to the divider start centers the leaf item
                    // within the left half.
                    start.linkTo(parent.start)
                    end.linkTo(vdiv.start)
                },
        )

        // --- Center : Vertical Divider ---
        VerticalDottedDivider(
            color = SmartAlertColor.black30,
            modifier =
                Modifier.constrainAs(vdiv) {
                    // Linking all four sides to the parent centers the divider horizontally, so it
                    // splits the row in two equal halves.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the divider from parent top to bottom, so it
                    // matches the height set by the taller item.
                    height = Dimension.fillToConstraints
                },
        )

        // --- Right : Energy section ---

        RoadmapEcoComparatorItem(
            icon = R.drawable.ic_eco_energy,
            label =
                getEcoComparatorValue(
                    uiModel.energySpent,
                    stringResource(R.string.roadmap_eco_energy_spent_unit),
                ),
            unit = stringResource(R.string.roadmap_eco_energy_spent),
            modifier =
                Modifier.constrainAs(energy) {
                    // Mirrors the leaf item: centered between the divider end and the parent end.
                    start.linkTo(vdiv.end)
                    end.linkTo(parent.end)
                },
        )
    }
}

@Composable
@Preview(name = "EcoComparator", group = "Roadmap", showBackground = true)
fun RoadmapEcoComparatorPreview(
    @PreviewParameter(RoadmapEcoComparatorUiModelProvider::class) uiModel: RoadmapEcoComparatorUiModel,
) {
    // The theme wrapper supplies the spacing and typography that the composables read.
    RatpTheme {
        RoadmapEcoComparator(uiModel = uiModel)
    }
}

/**
 * Shows a tinted icon followed by a column with the styled label on top and the caption below.
 */
@Composable
private fun RoadmapEcoComparatorItem(
    @DrawableRes icon: Int,
    label: AnnotatedString,
    unit: String,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .padding(horizontal = MaterialTheme.spacing.u2),
    ) {
        // A null description is enough here because the parent replaces all child semantics
        // anyway.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = SmartAlertColor.black60,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                color = SmartAlertColor.black60,
            )

            Text(
                text = unit,
                color = SmartAlertColor.black60,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

@Composable
private fun getEcoComparatorValue(
    value: String,
    unit: String,
) = buildAnnotatedString {
    withStyle(style = MaterialTheme.typography.headlineSmall.toSpanStyle()) {
        // The space sits inside the headline span, so the gap takes the larger font's width.
        append("$value ") // Adds a space for separation
    }
    withStyle(style = MaterialTheme.typography.labelLarge.toSpanStyle()) {
        append(unit)
    }
}
