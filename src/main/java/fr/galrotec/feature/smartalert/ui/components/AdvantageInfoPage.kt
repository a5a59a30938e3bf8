/*
 * Renders one advantage page: a vector illustration, then a centered title and a centered
 * description, stacked from the top of a full-size column. Every visible item is looked up from
 * the resource ids in the given AdvantageInfo. Gaps come from the theme's spacing scale, and a
 * preview renders the page with sample resources.
 */
package fr.galrotec.feature.smartalert.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo

@Composable
fun AdvantageInfoPage(
    advantageInfo: AdvantageInfo
) {
    // The image id is loaded as an ImageVector, so it must name a vector drawable rather than a
    // bitmap resource.
    val advantageImage = ImageVector.vectorResource(advantageInfo.image)
    val spacing = MaterialTheme.spacing
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription plus invisibleToUser keeps the illustration out of
        // accessibility, so screen readers announce only the title and description.
        Image(
            advantageImage,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = spacing.u5
                )
                .semantics(mergeDescendants = false) { invisibleToUser() }
        )

        // Bottom padding is zero so that the gap between title and description comes only from the
        // description's u1 top padding.
        Text(
            stringResource(advantageInfo.title),
            modifier = Modifier
                .padding(
                    start = spacing.u3,
                    end = spacing.u3,
                    top = spacing.u3,
                    bottom = 0.dp
                ),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            stringResource(advantageInfo.description),
            modifier = Modifier
                .padding(
                    start = spacing.u3,
                    end = spacing.u3,
                    top = spacing.u1,
                    bottom = 0.dp
                ),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}


@Preview(showBackground = true)
@Composable
fun AdvantageInfoPagerPreview(
) {
    // Passes sample title and description strings and a drawable, so the preview shows the layout
    // with real text and artwork.
    AdvantageInfoPage(
        advantageInfo = AdvantageInfo(
            R.string.smartalert_advantage_ia_title,
            R.string.smartalert_advantage_ia_description,
            R.drawable.ic_ia,
        )
    )
}
