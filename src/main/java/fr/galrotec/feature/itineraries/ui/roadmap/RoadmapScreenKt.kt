/*
 * Holds ready-made composable lambdas for a roadmap list: a spacer, a padded divider and a
 * feedback icon. Each property wraps a private composable, so callers reuse one lambda instance
 * rather than creating new ones.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R

internal object ComposableSingletonsRoadmapScreen {
    @Composable
    private fun spacerItem() {
        Spacer(Modifier.height(MaterialTheme.spacing.u2))
    }
    /**
     * The LazyItemScope receiver lets this be passed directly as lazy list item content.
     */
    val `spacerItemLambda`: @Composable LazyItemScope.() -> Unit = {
            spacerItem()
    }

    @Composable
    private fun dividerItem() {
        // There is no bottom padding, so the next item sits right under the line.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u4,
                end = MaterialTheme.spacing.u2
            )
        )
    }
    val `dividerItemLambda`: @Composable LazyItemScope.() -> Unit = {
            dividerItem()
    }

    @Composable
    private fun feedbackIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_feedback),
            contentDescription = stringResource(R.string.route_result_roadmap_accessibility_feedback_btn)
        )
    }
    /**
     * This has no list scope, so it fits plain icon slots.
     */
    val `feedbackIconLambda`: @Composable () -> Unit = {
            feedbackIcon()
    }
}
