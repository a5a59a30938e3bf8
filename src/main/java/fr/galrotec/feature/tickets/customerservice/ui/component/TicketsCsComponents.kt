/*
 * Provides text composables for customer-service screens: a title, a subtitle and an uppercase
 * section header. Each fills the available width and takes its style from MaterialTheme
 * typography, and the title and subtitle also take their padding from theme spacing. Each has a
 * preview that renders it with a real string resource.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

/**
 * The caller's modifier comes first, so fillMaxWidth and the padding are chained after whatever
 * the caller supplies. The top padding uses u2, while the other sides use u1.
 */
@Composable
fun TicketsCsTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u1,
                top = MaterialTheme.spacing.u2,
                end = MaterialTheme.spacing.u1,
                bottom = MaterialTheme.spacing.u1,
            ),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.displayMedium,
    )
}

@Composable
@Preview(
    group = "Tickets - Text",
    name = "CS title screen above content",
    showBackground = true,
)
fun PreviewTicketsCsTitle() {
    TicketsCsTitle(stringResource(id = R.string.tickets_cs_title))
}

/**
 * This composable takes no modifier, and its padding has no top side, so it sits directly under
 * the element above it.
 */
@Composable
fun TicketsCsSubTitle(subtitle: String) {
    Text(
        text = subtitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u1,
                end = MaterialTheme.spacing.u1,
                bottom = MaterialTheme.spacing.u1,
            ),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
@Preview(
    group = "Tickets - Text",
    name = "CS subTitle screen above content",
    showBackground = true,
)
fun PreviewTicketsCsSubTitle() {
    TicketsCsSubTitle(
        subtitle = stringResource(id = R.string.tickets_cs_block_phone_content_header_description)
    )
}

/**
 * The label is uppercased at render time, so the source string can be written in any case. The
 * 0.07em letter spacing scales with font size. The color is fixed to black50 rather than read from
 * the theme, and with no padding the caller controls the spacing.
 */
@Composable
fun TicketsCsHeader(label: String, modifier: Modifier = Modifier) {
    Text(
        text = label.uppercase(),
        modifier = modifier
            .fillMaxWidth(),
        color = SmartAlertColor.black50,
        style = MaterialTheme.typography.bodySmall.copy(letterSpacing = 0.07.em),
    )
}

@Composable
@Preview(
    group = "Tickets - Text",
    name = "CS section card header",
    showBackground = true,
)
/**
 * The preview renders the header with the write-card header string, uppercased by the composable.
 */
fun PreviewTicketsCsHeader() {
    TicketsCsHeader(stringResource(id = R.string.tickets_cs_write_card_header))
}
