/*
 * Composable content that draws the logo drawable as a decorative icon with no content
 * description, tinted with the theme's surface colour, and ignores the String it receives.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import fr.galrotec.feature.itineraries.R

internal val roadmapShareViewLogoContent: @Composable (String) -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ratp_logo),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.surface
    )
}
