/*
 * Draws the navigation arrow drawable as a Material 3 icon with no content description, so
 * accessibility services treat it as decorative.
 */
package fr.galrotec.feature.aroundme.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.galrotec.feature.aroundme.R

@Composable
internal fun ArrowIconComposable() {
    Icon(
        painter = painterResource(R.drawable.design_ic_nav_arrow),
        contentDescription = null,
    )
}
