/*
 * Draws one icon-and-text item of a route's details; RatpIcons names the drawables for its three
 * kinds.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R

/** The icons of a route's details: its cost, its walking distance and its accessibility. */
internal object RatpIcons {
    /**
     * Each is a drawable resource id, ready for RouteDetail's icon parameter.
     */
    @DrawableRes val Ticket: Int = R.drawable.ic_tickets
    @DrawableRes val Walking: Int = R.drawable.design_ic_walk
    @DrawableRes val Wheelchair: Int = R.drawable.ic_accessibility
}

/** One route detail: a small icon then its text, both in the details' grey unless tinted. */
@Composable
internal fun RouteDetail(
    title: String,
    @DrawableRes icon: Int,
    tint: Color = SmartAlertColor.black60,
) {
    // spacedBy puts the u0_5 gap only between the children, so no gap comes before the icon or
    // after the text.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description leaves the icon out for screen readers, so only the text
        // beside it is read.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.spacing.u2),
            tint = tint,
        )
        // Same tint as the icon, so a caller's colour changes both together.
        Text(text = title, color = tint, style = MaterialTheme.typography.bodySmall)
    }
}
