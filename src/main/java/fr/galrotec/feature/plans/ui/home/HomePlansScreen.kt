/*
 * Renders the plans home screen as a centered column with a text button that calls the supplied
 * navigateToSearch callback, followed by a large title.
 */
package fr.galrotec.feature.plans.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.composeunstyled.Text

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * The screen performs no navigation itself, because the caller decides what navigateToSearch does.
 */
@Composable
fun HomePlansScreen(
    navigateToSearch: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The theme's u2 spacing separates the items, which are centered horizontally, and the
        // enclosing Box centers the whole column on both axes.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = MaterialTheme.spacing.u2
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is a plain string wrapped in TextContent.TextString, and onClick is the
            // callback itself, so each tap invokes navigateToSearch directly.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextString("GO to Search")
                    ),
                    onClick = navigateToSearch
                )
            )
            Text(
                text = "Home Plans",
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}
