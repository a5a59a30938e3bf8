/*
 * Shows a bottom-sheet error state: a header with a close action, then a centred block with a
 * title, an explanatory message and a retry button. It keeps no state of its own and only forwards
 * the two click callbacks the caller passes in. The header and the column are emitted as siblings,
 * so the caller's enclosing layout decides how they are stacked.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

@Composable
fun BottomSheetError(
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // The header sits outside the padded column, so the u3 padding and centring below do not apply
    // to it.
    BottomSheetHeader(
        onCloseClick = onCloseClick
    )
    // fillMaxSize together with Arrangement.Center places the messages and button in the vertical
    // middle of whatever space the parent gives, rather than at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.common_error_happened),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface
        )
        // Gaps are set as top padding on each following child: u2 between title and message, u3
        // before the button.
        Text(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
            text = stringResource(id = R.string.common_error_data_could_not_be_loaded_retry),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface
        )
        // The label is passed as a resource reference for RssButton to resolve, and onRetryClick
        // is handed over unchanged as the button's click action.
        RssButton(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_retry)
                ),
                onClick = onRetryClick
            )
        )
    }
}

@Preview(
    showBackground = true,
    group = "Bottom Sheet",
    name = "Error"
)
@Composable
fun BottomSheetErrorPreview() {
    // The theme wrapper is needed because spacing, typography and colours are all read from
    // MaterialTheme.
    RatpTheme {
        BottomSheetError(
            onCloseClick = {},
            onRetryClick = {}
        )
    }
}
