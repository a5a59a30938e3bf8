/*
 * Draws a full-width row of equal-width tabs from a tabs model and highlights each tab whose value
 * equals the model's selected tab. RssTabs draws an outline behind a Row and passes each tab model
 * to RssTabItem, along with a selected flag and a click handler that reports that tab's value
 * through onTabChange. No selection state is kept here, so a click changes the highlight only when
 * the caller supplies a new model. The preview closes that loop by holding the model in remembered
 * state and replacing it on each click.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.model.RssTabUiModel
import fr.galrotec.designcompose.model.RssTabsUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent

/**
 * Selection is decided with ==, so T needs value equality: if no tab equals selectedTab nothing is
 * highlighted, and duplicate tab values are all highlighted together.
 */
@Composable
fun <T> RssTabs(
    uiModel: RssTabsUiModel<T>,
    onTabChange: (T) -> Unit,
    modifier: Modifier = Modifier
) {
    // The border box uses matchParentSize, so it takes the size the Row sets without affecting
    // measurement, and its outline sits 2dp inside the top and bottom edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Bordure avec marges
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(vertical = 2.dp) // marge intérieure
                .border(
                    width = MaterialTheme.spacing.u0_125,
                    color = MaterialTheme.colorScheme.outlineVariant,
                    shape = MaterialTheme.shapes.extraSmall
                )
        )

        // Contenu des onglets
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Affichage des onglets
            uiModel.tabs.forEach { tabModel ->
                RssTabItem(
                    tabModel = tabModel,
                    selected = uiModel.selectedTab == tabModel.tab,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable { onTabChange(tabModel.tab) },
                )
            }
        }
    }
}

/**
 * The modifier passed by RssTabs already carries the weight, fillMaxHeight and click handler, so
 * the whole item area is clickable.
 */
@Composable
private fun <T> RssTabItem(
    tabModel: RssTabUiModel<T>,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Unselected tabs stay transparent so the outer surface colour shows through.
    val containerColor =
        if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
    // One tint serves both the icon and the label so they change colour together.
    val tint = if (selected) MaterialTheme.colorScheme.onPrimaryContainer
        else MaterialTheme.colorScheme.onSecondaryContainer

    // The background is applied before the 2dp padding, so the coloured shape covers that margin
    // too, while the clip only affects the area inside it; with the Row's IntrinsicSize.Min height
    // and fillMaxHeight, every tab matches the tallest one, for example a two-line label stretches
    // one-line neighbours.
    Column(
        modifier = modifier
            .heightIn(min = 48.dp)
            .background(color = containerColor, shape = MaterialTheme.shapes.extraSmall)
            .padding(vertical = 2.dp) // marge extérieure
            .clip(MaterialTheme.shapes.extraSmall)
            .padding(MaterialTheme.spacing.u1), // marge intérieure
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is optional, and with a null description the label is left to carry the tab's
        // meaning.
        tabModel.icon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = tint
            )
        }

        // Labels longer than two lines are cut off at the second line.
        Text(
            text = tabModel.text.getTextContent(),
            color = tint,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Preview
@Composable
private fun RssTabsPreview(
    @PreviewParameter(RssTabsUiModelProvider::class) model: RssTabsUiModel<RssTabExemple>,
) {
    val state = remember { mutableStateOf(model) }
    // Reading state.value inside the lambda during composition makes the preview recompose
    // whenever setModel stores a new model.
    val getModel: () -> RssTabsUiModel<RssTabExemple> = { state.value }
    val setModel: (RssTabsUiModel<RssTabExemple>) -> Unit = { value -> state.value = value }
    RatpTheme {
        Surface(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
        ) {
            // Each click stores a copy of the current model that differs only in selectedTab,
            // which moves the highlight.
            RssTabs(
                uiModel = getModel(),
                onTabChange = { tab ->
                    setModel(
                        getModel().copy(selectedTab = tab)
                    )
                }
            )
        }
    }
}
