/*
 * Draws the header of a bottom sheet: a full-width, surface-colored column holding a row with the
 * title and optional subtitle next to a close icon, with a divider below. The text column takes
 * the row's leftover width, so the icon stays at the trailing edge. The header keeps no state, and
 * a tap on the icon only calls the caller's callback. Two previews render it with and without a
 * subtitle.
 */
package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/** Header for bottom sheets with a title, optional subtitle, and close button. */
@Composable
fun CustomBottomSheetHeader(
    @StringRes title: Int,
    @StringRes subtitle: Int?,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is added on the sides and top but not the bottom, so the divider sits on the
    // header's lower edge; spacedBy puts a u1 gap between the row and the divider.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(horizontal = MaterialTheme.spacing.u2)
                .padding(top = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        ) {
            // weight(1f) gives this column all the width left after the icon and the u1 gap, so a
            // long title wraps instead of pushing the icon out. Merging descendants lets a screen
            // reader read the title and subtitle as one item.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // With a null subtitle nothing is emitted, so no u0_5 gap appears under the title.
                subtitle?.let {
                    Text(
                        text = stringResource(id = subtitle),
                        color = SmartAlertColor.black60,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // align(Top) overrides the row's CenterVertically for this icon alone, so it stays
            // beside the first title line when the text wraps.
            Icon(
                painter = painterResource(R.drawable.design_ic_clear),
                contentDescription = stringResource(R.string.common_close),
                modifier = Modifier
                    .align(Alignment.Top)
                    .clickable { onCloseClick() },
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }

        // The divider lies inside the padded column, so it is inset by u2 on each side.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
@Preview(
    name = "Header without subtitle",
    showBackground = true,
    group = "Custom Bottom Sheet",
)
fun CustomBottomSheetHeaderPreview() {
    RatpTheme {
        CustomBottomSheetHeader(
            title = R.string.design_attention_building_title,
            subtitle = null,
            onCloseClick = {},
            modifier = Modifier,
        )
    }
}

@Composable
@Preview(
    name = "Header with subtitle",
    showBackground = true,
    group = "Custom Bottom Sheet",
)
fun CustomBottomSheetHeaderWithSubtitlePreview() {
    // The header reads theme values, so each preview wraps it in RatpTheme.
    RatpTheme {
        CustomBottomSheetHeader(
            title = R.string.design_page_informative_title,
            subtitle = R.string.design_page_informative_title,
            onCloseClick = {},
            modifier = Modifier,
        )
    }
}
