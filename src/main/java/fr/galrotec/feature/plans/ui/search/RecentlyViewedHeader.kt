/*
 * Draws a list header with a localized label, followed by a divider, inside a lazy-list item.
 */
package fr.galrotec.feature.plans.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.feature.plans.R

@Composable
fun LazyItemScope.RecentlyViewedHeader() {
    ListHeader(stringResource(R.string.plan_line_recently_viewed))
    // Separates the header from the rows below it.
    HorizontalDivider()
}
