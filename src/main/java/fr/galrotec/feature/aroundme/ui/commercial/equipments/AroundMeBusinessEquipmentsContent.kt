/*
 * Shows a titled list of equipment entries, each a tinted icon and a one-line name, with at most
 * four shown until the user expands it. A single remembered expanded flag sets which slice of the
 * list is laid out and the rotation passed to the expand/collapse button, whose click flips that
 * flag. BoxWithConstraints reads the available width so the flow layout places one or two entries
 * per row. The previews pass eight entries, so both states can be checked on a default device and
 * an automotive landscape device.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package fr.galrotec.feature.aroundme.ui.commercial.equipments

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toImageRequest
import fr.galrotec.designcompose.view.button.rounded.ExpandCollapseButton
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.EquipmentUiModel

/**
 * Length in milliseconds of the tween that animates the flow row's height when entries appear or
 * disappear on expand or collapse.
 */
private const val ANIMATION_DURATION = 300

/**
 * Degrees the button's arrow turns when expanded; going from 0 to 180 flips it to point the
 * opposite way.
 */
private const val EXPANDED_STATE_ROTATION = 180f

@Composable
fun AroundMeBusinessEquipmentsContent(
    equipments: List<EquipmentUiModel>,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions by remember, not rememberSaveable, so it is not saved across
    // configuration changes; starts collapsed.
    var expanded by remember { mutableStateOf(false) }
    // Each time expanded flips, this animates between 0 and 180 degrees, so the arrow turns
    // smoothly instead of jumping.
    val rotation by animateFloatAsState(
        if (expanded) {
            EXPANDED_STATE_ROTATION
        } else {
            0f
        },
        label = ""
    )
    // The button appears only with five or more entries, because four or fewer already fit in the
    // collapsed view; an empty list shows just the title.
    val hasAdditionalItems = equipments.size > 4
    // take returns the whole list when it is shorter than four, so three entries stay three.
    val equipmentsToDisplay = if (expanded) {
        equipments
    } else {
        equipments.take(n = 4)
    }

    // For example, a 480dp width gives two entries per row, so four collapsed entries fill two
    // rows; at 400dp they fill four rows.
    BoxWithConstraints {
        // Wide layouts show two equipments per row
        val equipmentsTwoRow = maxWidth > 460.dp

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u0_5
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.around_me_equipments),
                style = MaterialTheme.typography.headlineSmall
            )

            FlowRow(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .animateContentSize(tween(ANIMATION_DURATION))
                    .padding(
                        top = MaterialTheme.spacing.u1_5,
                        bottom = MaterialTheme.spacing.u2
                    ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalArrangement = Arrangement.spacedBy(
                    space = MaterialTheme.spacing.u1,
                    alignment = Alignment.CenterVertically
                ),
                maxItemsInEachRow = if (equipmentsTwoRow) 2 else 1,
                overflow = FlowRowOverflow.Clip
            ) {
                // Within a row, each entry's weight of 0.5 splits the leftover width, so a pair
                // gets equal halves; a lone entry, in one-per-row mode or an odd last entry, takes
                // the whole row.
                equipmentsToDisplay.forEach { equipment ->
                    Row(
                        modifier = Modifier.weight(weight = 0.5f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is decorative: the null description and invisibleToUser leave
                        // only the name for screen readers, and the primary-color tint gives every
                        // asset the same theme color.
                        AsyncImage(
                            model = equipment.assetPath.toImageRequest(LocalContext.current),
                            contentDescription = null,
                            modifier = Modifier
                                .size(MaterialTheme.spacing.u3)
                                .padding(end = MaterialTheme.spacing.u0_5)
                                .semantics { invisibleToUser() },
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                        )

                        // Limited to one line with an ellipsis so that a long name such as "Window
                        // view over a museum" does not make a half-width cell taller than the
                        // other cell in its row.
                        Text(
                            text = equipment.name,
                            style = MaterialTheme.typography.bodySmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            color = SmartAlertColor.black70
                        )
                    }
                }
            }

            if (hasAdditionalItems) {
                // Clicking flips expanded, which recomposes the flow row with the other slice and
                // starts the arrow animation; the label switches between the more and less
                // strings.
                ExpandCollapseButton(
                    expanded = expanded,
                    onClick = { expanded = !expanded },
                    rotation = rotation,
                    iconRes = R.drawable.design_ic_nav_arrow_down,
                    expandedTextRes = R.string.around_me_less,
                    collapsedTextRes = R.string.around_me_more,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Preview(
    name = "AUTOMOTIVE_1024p",
    device = "id:automotive_1024p_landscape",
    showBackground = true
)
@Composable
fun AroundMeBusinessEquipmentsContentPreview() {
    // The preview is wrapped in the app theme so that MaterialTheme.spacing and the color scheme
    // resolve here as they do in the app.
    RatpTheme {
        AroundMeBusinessEquipmentsContent(
            listOf(
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Terrasse"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Window view over a museum"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Air conditioned"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Pet friendly"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Terrasse"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Window view over a museum"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Air conditioned"
                ),
                EquipmentUiModel(
                    "prod/images/commercial_equipement/icon_payment.webp",
                    "Pet friendly"
                )
            )
        )
    }
}
