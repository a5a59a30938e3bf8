/*
 * Renders facility entries for a station screen with Jetpack Compose: a single-line business row
 * (icon, title, circular count badge) and a stacked service block (icon and title, then optional
 * description and additional-info lines). Each entry replaces its children's semantics with one
 * content description built from the model fields, so a screen reader announces the entry as a
 * single unit. Each composable has a preview that wraps it in RatpTheme with sample model values.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.FacilityBusiness
import fr.galrotec.feature.aroundme.model.FacilityService

@Composable
internal fun FacilityBusinessItem(
    business: FacilityBusiness,
    modifier: Modifier = Modifier,
) {
    // The count and title are passed as the first and second format arguments of the accessibility
    // string resource, in that order.
    val description = stringResource(
        id = R.string.transit_facility_business_accessibility,
        business.count,
        business.title,
    )
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u2)
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the semantics of the Image and Text children, so
                // the Image's contentDescription is never announced here; only this combined
                // string is.
                contentDescription = description
            },
    ) {
        // Each of the three references is bound to exactly one child below through constrainAs.
        val (icon, title, badge) = createRefs()

        // A packed chain keeps the icon, title and badge next to each other. The zero
        // horizontalBias set on the icon, the chain head, places the whole packed group at the
        // start instead of centring it.
        createHorizontalChain(
            icon, title, badge,
            chainStyle = ChainStyle.Packed,
        )

        Image(
            modifier = Modifier
                .constrainAs(icon) {

                    horizontalBias = 0f // align icon to start

                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(title.start)
                },
            imageVector = ImageVector.vectorResource(business.icon),
            contentDescription = business.title,
        )
        Text(
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.u1)
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(icon.end)
                    end.linkTo(badge.start)
                    // preferredWrapContent lets the title take its natural width but shrink to the
                    // space left between the icon and the badge, so a long title cannot push the
                    // badge out of the row.
                    width = Dimension.preferredWrapContent
                },
            text = business.title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The padding comes before size, so the start gap lies outside the badge. The circle
        // background, applied after size, is therefore exactly u3 across.
        Box(
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.u1)
                .size(MaterialTheme.spacing.u3)
                .background(SmartAlertColor.black04, CircleShape)
                .constrainAs(badge) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(title.end)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.Center,
        ) {
            // The count is shown as plain digits, so a count of 1 renders as "1".
            Text(
                text = business.count.toString(),
                color = SmartAlertColor.black30,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Preview(showBackground = true, group = "Facility", name = "Business")
@Composable
fun FacilityBusinessPreview() = RatpTheme {
    FacilityBusinessItem(
        business = FacilityBusiness(
            icon = R.drawable.error,
            title = "Banque postale",
            count = 1,
        )
    )
}

@Composable
internal fun FacilityServiceItem(
    service: FacilityService,
    modifier: Modifier = Modifier,
) {
    // listOfNotNull drops only null fields, so an empty string still adds a segment. For example,
    // title "A", description "" and info "B" give "A, , B", even though the empty description line
    // is not drawn.
    val description = listOfNotNull(service.title, service.description, service.additionalInfo)
        .joinToString(", ")
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u2)
            .clearAndSetSemantics { this.contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // spacedBy inserts a u1 gap between the icon and the title, and both are centred
        // vertically on the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(service.icon),
                contentDescription = service.title,
            )
            Text(
                text = service.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        // The description line is drawn only when it is neither null nor empty. It uses the
        // smaller bodySmall style, while additionalInfo uses bodyMedium.
        service.description?.takeIf { it.isNotEmpty() }?.let {
            Text(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                text = it,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The same non-null, non-empty rule applies here, and this line sits below the description
        // when both are present.
        service.additionalInfo?.takeIf { it.isNotEmpty() }?.let {
            Text(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                text = it,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Both optional fields are filled in, so this preview shows every line of the service block.
 */
@Preview(showBackground = true, group = "Facility", name = "Service")
@Composable
fun FacilityServicePreview() = RatpTheme {
    FacilityServiceItem(
        service = FacilityService(
            icon = R.drawable.error,
            title = "Titre du service",
            description = "Description du service. Description du service. Description du service. Description du service.",
            additionalInfo = "Informations supplémentaires sur le service. Lun-sam 7h30-10h30 et 15h30-20h30",
        )
    )
}
