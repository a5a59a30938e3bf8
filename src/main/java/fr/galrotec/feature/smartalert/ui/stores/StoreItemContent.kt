/*
 * Renders one store as a full-width clickable row, with its logo, display name and optional
 * address on the left and a copy icon on the right. The address text is built once from the
 * store's address parts. That same string is shown on screen and passed to onCopyAddress on click,
 * so the copied text matches what the user sees. The preview draws the row inside the app theme
 * for each store supplied by StoreUiModelProvider.
 */
package fr.galrotec.feature.smartalert.ui.stores

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.StoreUiModel

/**
 * Draws one row for each value from StoreUiModelProvider, with a copy callback that does nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewStoreItemContent(
    @PreviewParameter(StoreUiModelProvider::class) store: StoreUiModel
) {
    RatpTheme {
        StoreItemContent(
            store = store,
            onCopyAddress = { }
        )
    }
}

@Composable
fun StoreItemContent(
    store: StoreUiModel,
    onCopyAddress: (String) -> Unit
) {
    // Stays null when the store has no address; then no address line is drawn and a click does
    // nothing. The street, locality and postal code are passed to the string resource in that
    // order.
    val address = store.address?.let {
        stringResource(
            id = R.string.smartalert_stores_address_text,
            it.street,
            it.locality,
            it.postalCode
        )
    }
    // Read out by accessibility services as the label of the row's click action.
    val accessibilityActionText =
        stringResource(id = R.string.smartalert_stores_accessibility_action)

    // The whole surface reacts to clicks, not just the copy icon, which has no content description
    // of its own.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClickLabel = accessibilityActionText,
                onClick = {
                    address?.let { onCopyAddress(it) }
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column the width left over after the icon, so long text is cut
            // with an ellipsis instead of pushing the icon out of the row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val context = LocalContext.current
                // Inside run, logo, title and communityName refer to the store's properties.
                store.run {
                    // The same placeholder drawable is shown while the logo loads and if loading
                    // fails. The height is fixed to the u3 spacing.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(logo)
                            .crossfade(true)
                            .build(),
                        placeholder = painterResource(id = R.drawable.ic_placeholder),
                        error = painterResource(id = R.drawable.ic_placeholder),
                        contentDescription = null,
                        modifier = Modifier
                            .height(MaterialTheme.spacing.u3)
                    )

                    // this. points at the store's property, since the local val takes the same
                    // name. For example, community "A" and title "B" are combined through the name
                    // string resource; with no community, only "B" is shown.
                    val communityName = this.communityName?.let {
                        stringResource(R.string.smartalert_stores_name_text, it, title)
                    } ?: title

                    Text(
                        text = communityName,
                        modifier = Modifier
                            .padding(top = MaterialTheme.spacing.u0_5),
                        color = SmartAlertColor.black,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = rssTypography.headlineSmall
                    )

                    address?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(top = MaterialTheme.spacing.u0_5),
                            color = SmartAlertColor.black,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = rssTypography.bodySmall
                        )
                    }
                }
            }

            // The icon only hints at the copy action; the click itself is handled by the
            // surrounding Surface.
            Icon(
                painterResource(id = R.drawable.ic_copy),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.u1),
                tint = SmartAlertColor.black60
            )
        }
    }
}
