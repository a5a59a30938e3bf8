/*
 * Provides three shared composable lambdas for route details: two take a String and render it as
 * Text, and one takes no argument and draws the accessibility icon. All three tint with
 * SmartAlertColor.black60 and read typography or spacing from MaterialTheme when they compose, so
 * they follow the current theme even though each lambda instance is created only once.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R

/**
 * The two text lambdas have identical bodies, so swapping one for the other changes nothing
 * visible.
 */
internal object ComposableSingletonsRouteDetailsContent {
    /**
     * Route detail text in the small body style.
     */
    val `routeDetailsTextLambda` =
        composableLambdaInstance(-538534890, false, @Composable { it: String ->
            Text(
                text = it,
                color = SmartAlertColor.black60,
                style = MaterialTheme.typography.bodySmall,
            )
        })

    /**
     * Route detail text in the small body style.
     */
    val `routeDetailsSmallTextLambda` =
        composableLambdaInstance(-125465523, false, @Composable { it: String ->
            Text(
                text = it,
                color = SmartAlertColor.black60,
                style = MaterialTheme.typography.bodySmall,
            )
        })

    /**
     * Accessibility icon sized to the u2 spacing.
     */
    val `routeDetailsIconLambda` =
        composableLambdaInstance(2054672815, false, @Composable {
            // With a null contentDescription, screen readers treat the icon as decorative and
            // announce nothing for it.
            Icon(
                painter = painterResource(R.drawable.ic_accessibility),
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.u2),
                tint = SmartAlertColor.black60,
            )
        })
}
