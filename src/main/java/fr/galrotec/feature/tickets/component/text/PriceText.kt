/*
 * Renders an amount given in hundredths as a euro price, with the whole part in a large display
 * style and the two-digit fraction in a smaller label style. When the amount is null, it shows a
 * localized not-available string instead.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.tickets.R
import kotlin.text.padStart

@Composable
fun PriceText(
    integer: Int?,
    align: TextAlign? = null,
    color: Color = SmartAlertColor.black,
    modifier: Modifier
) {
    val text: AnnotatedString = if (integer == null) {
        buildAnnotatedString {
            withStyle(MaterialTheme.typography.displayMedium.toSpanStyle()) {
                append(stringResource(R.string.common_na))
            }
        }
    }
    else {
        buildAnnotatedString {
            withStyle(MaterialTheme.typography.displayMedium.toSpanStyle()) {
                // Integer division yields the whole euros, e.g. 8880 gives 88.
                append((integer / 100).toString())
            }

            append(",")

            withStyle(MaterialTheme.typography.labelLarge.toSpanStyle()) {
                // The remainder gives the cents, padded to two digits so 805 shows as 8,05 rather
                // than 8,5.
                append((integer % 100).toString().padStart(2, '0'))
            }

            // A non-breaking space keeps the euro sign on the same line as the number.
            append("\u00A0€")
        }
    }

    Text(
        modifier = modifier,
        text = text,
        color = color,
        textAlign = align
    )
}

@Preview(showBackground = true)
@Composable
fun PriceTextPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // 8_88_0 is 8880, which renders as 88,80 €.
        PriceText(8_88_0, modifier = Modifier)
        PriceText(null, modifier = Modifier)
    }
}
