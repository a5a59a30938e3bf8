/*
 * Draws one horizontal row with a point-of-interest icon, a titled block showing the given
 * address, and a trailing go-to arrow. A preview renders it inside the app theme with sample text.
 * The caller's modifier is applied to the outer row alone, so the row's width, padding and any
 * click handling come from the caller.
 */
package fr.galrotec.feature.aroundme.ui.commercial.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R

@Composable
fun AroundMeCommercialAddressContent(
    address: String,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The leading icon has a null content description, so accessibility services treat it as
        // decorative.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_poi),
            contentDescription = null
        )

        // Weight 1f gives this column all the width left after both icons are measured, which
        // keeps the arrow at the end even when the address is long.
        Column(
            verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(weight = 1f)
                .padding(
                    start = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u2
                )
        ) {
            Text(
                text = stringResource(id = R.string.around_me_address),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.headlineSmall
            )

            // The address is shown as passed; an empty string still leaves a u1 gap under the
            // title.
            Text(
                text = address,
                color = SmartAlertColor.black70,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Unlike the leading icon, this one has a spoken description and a tint, but it handles no
        // clicks itself.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_to),
            contentDescription = stringResource(id = R.string.around_me_accessibility_btn_RI),
            colorFilter = ColorFilter.tint(color = SmartAlertColor.black60)
        )
    }
}

@Composable
@Preview(showBackground = true)
fun AroundMeCommercialAddressContentPreview() {
    // The theme wrapper lets the preview draw with the theme's colors, typography and spacing.
    RatpTheme {
        AroundMeCommercialAddressContent(
            address = "1 Rue Exemple, 00000 Exempleville",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.spacing.u2)
        )
    }
}
