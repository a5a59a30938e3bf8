/*
 * Shows a full-screen horizontal pager of five pages inside a map bottom sheet, with each page
 * centering a localized label. SchedulesHomeScreen makes the pager state and passes each page
 * index to SchedulesPage, which maps indices 0 to 4 onto string resources.
 */
package fr.galrotec.feature.schedules.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.composeunstyled.Text
import fr.galrotec.designcompose.view.container.MapBottomSheet

@Composable
fun SchedulesHomeScreen(){
    MapBottomSheet {
        // The page count of 5 must match the branches in SchedulesPage, because a page with no
        // branch shows blank.
        val pagerState = rememberPagerState { 5 }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { index ->
            SchedulesPage(index)
        }
    }
}

@Composable
private fun SchedulesPage(index: Int) {
    val text = when (index) {
        // The branch order sets the swipe order: bookmarks first, then train, subway, tram and
        // bus.
        0 -> fr.galrotec.feature.schedules.R.string.schedules_tab_bookmarks
        1 -> fr.galrotec.feature.schedules.R.string.schedules_tab_train
        2 -> fr.galrotec.feature.schedules.R.string.schedules_tab_subway
        3 -> fr.galrotec.feature.schedules.R.string.schedules_tab_tram
        4 -> fr.galrotec.feature.schedules.R.string.schedules_tab_bus
        else -> null
    }
    // An unmapped index gives null, so that page draws nothing and does not fail.
    if (text != null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(text))
        }
    }
}
