/*
 * Sample compositions for the home cards area: a full-width surface holding a shimmer placeholder,
 * the overflow menu icon, the cards list fed with cardsUiState, and the loading state. Every
 * callback handed to these composables forwards to a file-private function that returns Unit, so
 * tapping or scrolling in them changes nothing.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.models.HomeCardUiModel

// No-op callbacks handed to the sample compositions below.
private fun onNoOpAction() = Unit

private fun onCardPrimaryAction(card: HomeCardUiModel.CommunicationCardUiModel) = Unit

private fun onCardSecondaryAction(card: HomeCardUiModel.CommunicationCardUiModel) = Unit

private fun onCardsListChanged(cards: List<HomeCardUiModel.CommunicationCardUiModel>) = Unit

@Composable
fun LazyItemScope.lazyItemSurface() {
    Surface(Modifier.fillMaxWidth()) {
        shimmerBoxPreview()
    }
}

@Composable
fun overflowIcon() {
    // The content description comes from a string resource so screen readers announce the button,
    // and the tint is the theme's black70.
    Icon(
        painter = painterResource(id = R.drawable.design_ic_dots_vertical),
        contentDescription = stringResource(id = R.string.common_accessibility_btn_overflow),
        tint = SmartAlertColor.black70,
    )
}

@Composable
fun cardsList() {
    // Each list event is forwarded to a no-op, so reaching the last card or clicking an item
    // triggers no loading or navigation.
    HomeCardsList(
        uiModels = cardsUiState,
        onLastCardReached = { onNoOpAction() },
        onCardDisplayed = { onCardPrimaryAction(it) },
        onItemClick = { onCardSecondaryAction(it) },
        onItemMenuClick = { onNoOpAction() },
    )
}

@Composable
fun homeCardsPreview() {
    HomeCardsLoading()
}

@Composable
private fun shimmerBoxPreview() {
    // Padding comes before height, so the shimmer itself is 250 dp tall plus u2 on each side, and
    // the clip rounds the 250 dp area inside that padding.
    ShimmerBox(
        Modifier
            .padding(MaterialTheme.spacing.u2)
            .height(250.dp)
            .clip(MaterialTheme.shapes.extraSmall),
    )
}
