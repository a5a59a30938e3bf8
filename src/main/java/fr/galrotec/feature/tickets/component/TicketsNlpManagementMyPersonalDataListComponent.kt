/*
 * Shows one labelled personal-data row whose value text and action button appear together once
 * both are supplied, with animated shimmer blocks drawn in their place until then. The label is
 * always shown from a string resource, and the value and button states are decided by the same
 * null check. Two previews render the loading and filled states inside the app theme.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.composeunstyled.Text

import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.feature.tickets.R

/**
 * Leaving value and model at their null defaults gives the loading state, so callers can draw the
 * row before their data arrives.
 */
@Composable
fun NlpManagementMyPersonalDataField(
    @StringRes labelRes: Int,
    value: String? = null,
    model: RssButtonUiModel? = null,
) {
    // The top padding of u2 spaces this row from the rows stacked above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the column all the width the Box does not need, so a long value wraps
        // instead of pushing the button off the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(labelRes),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline,
            )
            Spacer(Modifier.height(MaterialTheme.spacing.u0_75))
            // Shimmer placeholders are shown until both the value and the button model are available
            if (value != null && model != null) {
                Text(
                    text = value,
                    modifier = Modifier,
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            } else {
                // The value placeholder is 40% of the column width and 20dp tall, and is rounded
                // both by clip and by the cornerShape passed to VerticalSpaceLoading.
                AnimatedShimmer {
                    VerticalSpaceLoading(
                        modifier = Modifier
                            .fillMaxWidth(0.4f)
                            .height(20.dp)
                            .clip(
                                RoundedCornerShape(
                                    MaterialTheme.spacing.u0_75
                                )
                            ),
                        cornerShape = RoundedCornerShape(CornerSize(MaterialTheme.spacing.u0_75))
                    )
                }
            }
        }
        // The Row aligns children to the top, but this Box overrides that to the bottom, so the
        // button lines up with the value line rather than with the label.
        Box(
            modifier = Modifier.align(Alignment.Bottom),
            contentAlignment = Alignment.BottomCenter
        ) {
            // This repeats the column's check, so if only one of value or model is non-null, both
            // slots keep shimmering.
            if (value != null && model != null) {
                RssButton(model)
            } else {
                // A 24dp square placeholder stands in for the button while loading.
                AnimatedShimmer {
                    VerticalSpaceLoading(
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clip(
                                RoundedCornerShape(
                                    MaterialTheme.spacing.u0_75
                                )
                            ),
                        cornerShape = RoundedCornerShape(CornerSize(MaterialTheme.spacing.u0_75))
                    )
                }
            }
        }
    }
}

/**
 * With only a label passed, this preview shows the shimmer state.
 */
@Preview(showBackground = true)
@Composable
fun NlpManagementMyPersonalDataFieldLoadingPreview() {
    RatpTheme {
        NlpManagementMyPersonalDataField(labelRes = R.string.nlp_management_my_personal_data_name)
    }
}

/**
 * Both value and model are set here, so the preview shows the text and a tertiary text-only edit
 * button whose click does nothing.
 */
@Preview(showBackground = true)
@Composable
fun NlpManagementMyPersonalDataFieldValuePreview() {
    RatpTheme {
        NlpManagementMyPersonalDataField(
            labelRes = R.string.nlp_management_my_personal_data_name,
            value = "Alex Durand",
            model = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.nlp_management_my_personal_data_edit)),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = {},
            )
        )
    }
}
