/*
 * Provides a lazy-list item lambda that shows a list header followed by a full-width divider.
 */
package fr.galrotec.feature.aroundme.ui.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.feature.aroundme.R

val `successLambda`: @Composable LazyItemScope.() -> Unit = { headerWithDivider() }

@Composable
private fun LazyItemScope.`headerWithDivider`() {
    // The header text is read from a string resource, so it follows the device locale.
    ListHeader(text = stringResource(id = R.string.aroundme_details_address_transports))
    HorizontalDivider()
}
