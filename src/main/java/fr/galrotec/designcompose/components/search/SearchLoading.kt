/*
 * Draws shimmering placeholder rows that stand in for search results while they load.
 * SearchLoading can put a header placeholder first, then emits itemCount row placeholders, each
 * followed by a list divider. Both the header and each row wrap a full-width box in
 * AnimatedShimmer, which supplies the value used as that box's background. The row count defaults
 * to five through a private constant.
 */
package fr.galrotec.designcompose.components.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.dimension
import fr.galrotec.designcompose.theme.spacing

/**
 * Rend une liste de squelettes de chargement.
 *
 * @param showHeader Affiche le placeholder d'en-tête.
 * @param itemCount Nombre de placeholders de lignes affichés.
 */
@Composable
fun SearchLoading(
    showHeader: Boolean = false,
    itemCount: Int = loadingItemCount,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showHeader) SearchLoadingHeader()

        // The index passed to the action selects the divider style: with the default count of 5,
        // indices 0 to 3 get the standard divider and only index 4 gets noStartPadding = true. A
        // count of zero or less draws no rows, which leaves only the header when it is shown.
        repeat(
            times = itemCount,
            action = {
                SearchLoadingItem()
                ListHorizontalDivider(noStartPadding = it == itemCount - 1)
            }
        )
    }
}

@Preview(showBackground = true, name = "SearchLoading")
@Composable
fun SearchLoadingPreview() {
    // Preview de `SearchLoading` (lignes de squelette uniquement).
    RatpTheme { SearchLoading() }
}

/**
 * Header placeholder: a shimmer block spacing.u6 tall on the theme background colour. A plain
 * HorizontalDivider follows outside the box, so it sits below the header and above the first row.
 */
@Composable
private fun SearchLoadingHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
        content = {
            AnimatedShimmer(
                contentLoading = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.spacing.u6)
                            .background(it)
                    )
                }
            )
        }
    )
    HorizontalDivider()
}

/**
 * Row placeholder sized to the theme's medium list item height; unlike the header, it sets no
 * background of its own, and its divider is added by the caller.
 */
@Composable
private fun SearchLoadingItem() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
        content = {
            AnimatedShimmer(
                contentLoading = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.dimension.listItemHeightMedium)
                            .background(it)
                    )
                }
            )
        }
    )
}

/**
 * Nombre par défaut de rangées de squelette de chargement rendues par [SearchLoading].
 */
private const val loadingItemCount = 5
