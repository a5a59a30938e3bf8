/*
 * Shows a list of photo strings full screen, one per page, in a horizontally swipeable pager with
 * a page counter laid over the bottom. A single pager state drives both the page being shown and
 * the counter, so a swipe changes the counter on the next recomposition. Coil loads each page's
 * image, showing a spinner while it loads and a warning icon if it fails.
 */
package fr.galrotec.feature.aroundme.ui.commercial.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R

@Composable
fun PhotoFullScreenHorizontalPager(
    photos: List<String>,
    initialPage: Int = 0,
) {
    // The page count is a lambda, so the pager reads the list size when it needs it. initialPage
    // is only used when the state is first created or restored, so a later change to it does not
    // move the pager.
    val pagerState =
        rememberPagerState(
            initialPage = initialPage,
            pageCount = { photos.count() },
        )
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Later children draw on top, so the counter sits over the pager. The black fill shows
        // above and below images scaled to full width.
        Box(
            modifier =
                Modifier.fillMaxSize()
                    .background(SmartAlertColor.black)
            ,
            contentAlignment = Alignment.TopStart,
        ) {
            // Pages are indexed from 0 to photos.size - 1, which keeps photos[page] within the
            // list.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
            ) { page ->
                SubcomposeAsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(photos[page])
                            .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    loading = { CircularProgressIndicator() },
                    error = { Icon(imageVector = Icons.Default.Warning, contentDescription = null) },
                    contentScale = ContentScale.FillWidth,
                )
            }
            // currentPage is zero-based, so the third of five photos passes 3 and 5 to the format
            // string. The outer padding lifts the label off the bottom edge. The background and
            // inner padding then draw a rounded pill around the text.
            Text(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = MaterialTheme.spacing.u4)
                        .background(
                            MaterialTheme.colorScheme.onPrimaryContainer,
                            MaterialTheme.shapes.extraLarge,
                        )
                        .padding(
                            horizontal = MaterialTheme.spacing.u1_5,
                            vertical = MaterialTheme.spacing.u1,
                        ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
                text =
                    String.format(
                        stringResource(R.string.around_me_indicator_photo),
                        pagerState.currentPage + 1,
                        photos.size,
                    ),
            )
        }
    }
}
