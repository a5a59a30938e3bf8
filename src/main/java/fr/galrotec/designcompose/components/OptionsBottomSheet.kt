/*
 * Shows a modal bottom sheet that lists tappable option rows, each with a tinted icon, a label and
 * an optional trailing slot supplied by the caller. OptionsBottomSheet passes each item, in list
 * order, to OptionsBottomSheetItem, and hands every dismiss request straight to the caller's
 * onDismiss. Each row uses ConstraintLayout, which keeps the icon at the start, the label next to
 * it and the trailing content pushed to the end. sampleItems feeds only the preview.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package fr.galrotec.designcompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.library.core.model.TextContent

/**
 * Two preview rows: the first has no trailing content, and the second fills the trailing slot with
 * two texts aligned to the end. Both actions do nothing.
 */
internal val sampleItems = listOf(
    OptionsBottomSheetItemData(
        icon = R.drawable.ds_sample_ic_magnifier,
        text = TextContent.TextResource(R.string.ds_sample_description),
        action = {},
    ),
    OptionsBottomSheetItemData(
        icon = R.drawable.ds_sample_ic_magnifier,
        text = TextContent.TextResource(R.string.ds_sample_description),
        action = {},
        trailingContent = { modifier ->
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(id = R.string.ds_sample_description),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = stringResource(id = R.string.ds_sample_description),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
    ),
)

@Composable
fun OptionsBottomSheet(
    items: List<OptionsBottomSheetItemData>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A RectangleShape with no drag handle gives the sheet square corners and no grab bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        shape = RectangleShape,
        dragHandle = null,
    ) {
        // An empty list still opens the sheet, but with no rows.
        for (item in items) {
            OptionsBottomSheetItem(data = item)
        }
    }
}

@Preview(
    name = "Option item",
    group = "BottomSheet",
)
@Composable
fun OptionsBottomSheetItemPreview() {
    RatpTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        ) {
            sampleItems.forEach { item ->
                OptionsBottomSheetItem(data = item)
            }
        }
    }
}

@Composable
internal fun OptionsBottomSheetItem(
    data: OptionsBottomSheetItemData,
    modifier: Modifier = Modifier,
) {
    // Because clickable comes before padding, the touch target covers the whole padded row, not
    // just the inner content.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = data.action)
            .background(MaterialTheme.colorScheme.surface)
            .padding(
                horizontal = MaterialTheme.spacing.u2,
                vertical = MaterialTheme.spacing.u2,
            )
            // Merges the item's children into a single accessibility node
            .semantics(mergeDescendants = true) { },
    ) {
        val (icon, label, trailing) = createRefs()

        // The icon has no description because the merged semantics node already reads out the
        // label text.
        Image(
            painter = painterResource(data.icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                // Linking to both parent edges centres the element vertically; the label and
                // trailing content use the same approach.
                linkTo(parent.top, parent.bottom)
            },
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
        Text(
            text = data.text.getTextContent(),
            modifier = Modifier
                .constrainAs(label) {
                    // The label's horizontal padding sits inside its constrained box, so it spaces
                    // the label from the icon and from the trailing content.
                    start.linkTo(icon.end)
                    linkTo(parent.top, parent.bottom)
                }
                .padding(horizontal = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        // When trailingContent is null, the trailing reference is created but never constrained,
        // so nothing is placed at the end.
        data.trailingContent?.let { trailingContent ->
            trailingContent(
                Modifier.constrainAs(trailing) {
                    end.linkTo(parent.end)
                    start.linkTo(label.end)
                    linkTo(parent.top, parent.bottom)
                    // preferredWrapContent lets the trailing content shrink to fit between the
                    // label's end and the parent's end. A bias of 1f pushes it against the end
                    // edge when there is spare room.
                    width = Dimension.preferredWrapContent
                    horizontalBias = 1f
                },
            )
        }
    }
}
