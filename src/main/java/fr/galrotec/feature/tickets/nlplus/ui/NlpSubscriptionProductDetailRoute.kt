/*
 * Product detail page for the subscription offer. The route sends Init once, shows a loader or the
 * content according to the view model's state, and routes the subscribe event to the
 * access-requirements flow. The content is a Box holding a vertically scrolling column and a
 * footer column pinned to its bottom. The footer reports its measured height into a remembered
 * int, which the scrolling column turns into bottom padding so its last items can scroll clear of
 * the footer. Static copy comes from string resources; only the price table, the daily cap text
 * and the button come from the state.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.component.RowUiModel
import fr.galrotec.feature.tickets.component.TableUiModel
import fr.galrotec.library.core.model.TextContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.headLineMediumPlus
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.container.NoticeSection
import fr.galrotec.designcompose.view.container.ToggleNotice
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.CatalogTag
import fr.galrotec.feature.tickets.component.CatalogTagType
import fr.galrotec.feature.tickets.component.DiscountTable
import fr.galrotec.feature.tickets.component.ProductSectionHeader
import fr.galrotec.feature.tickets.component.TicketsSimpleLoaderScreen
import fr.galrotec.feature.tickets.navigation.nlplus.NlpProductDetailNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpProductDetailViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpProductDetailViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpProductDetailViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpProductDetailViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The preview table has a header row and three rows, each a list of three cell strings, which
 * DiscountTable receives as the price table.
 */
@Composable
@Preview(name = "ProductDetail")
private fun ProductDetailContent() {
    NlpProductDetailContent(
        priceTable = TableUiModel(
            title = "Réductions sur les tarifs",
            header =
                RowUiModel(
                    listOf(
                        "Titre",
                        "Sans Liberté +",
                        "Avec Liberté +"
                    )
                ),
            rows =
                listOf(
                    RowUiModel(
                        listOf(
                            "Metro - Train - RER",
                            "2,55 €",
                            "2,04 €"
                        )
                    ),
                    RowUiModel(
                        listOf(
                            "Bus - Tram",
                            "2,05 €",
                            "1,64 €"
                        )
                    ),
                    RowUiModel(
                        listOf(
                            "Paris Région\n<> Aéroports",
                            "14,00 €",
                            "14,00 €"
                        )
                    )
                )
        ),
        dailyCapPriceDescription = "daily cap",
        button =
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Subscribe")),
                onClick = ::onSubscribeClick
            )
    )
}

/**
 * Gives the preview's button a no-op click.
 */
private fun onSubscribeClick() = Unit

/**
 * Init is sent once each time the route enters composition; recompositions do not send it again.
 * The screen and the event collector read flows from the same view model instance.
 */
@Composable
internal fun NlpSubscriptionProductDetailRoute(
    model: NlpProductDetailViewModel = hiltViewModel(),
    actions: NlpProductDetailNavigationActions,
) {
    // Keyed on Unit, so the intent is not resent when the view model's state makes the route
    // recompose.
    LaunchedEffect(Unit) { model.sendIntent(UiAction.Init) }
    ScreenContent(model.uiState)
    ProcessEvents(model.uiEvent, actions)
}

/**
 * Starts one event collector, keyed on Unit, for as long as the route is in composition.
 */
@Composable
private fun ProcessEvents(
    flow: SharedFlow<UiEvent>,
    actions: NlpProductDetailNavigationActions,
) {
    LaunchedEffect(Unit) {
        flow.collectLatest {
            when (it) {
                UiEvent.ToConsult -> { /* intentionally blank */
                }

                // The access-requirements screen is opened with a default-built
                // NlpAccessRequirementsArgs, so nothing from this screen is passed along.
                UiEvent.ToNlpAccess -> actions.toNlpNlpAccessRequirements(NlpAccessRequirementsArgs())
            }
        }
    }
}

/**
 * Only two states exist here. Loading shows the shared simple loader; Content passes its three
 * values on, and a null priceTable is passed through unchanged.
 */
@Composable
private fun ScreenContent(flow: StateFlow<UiState>) {
    when (val state = flow.collectAsStateWithLifecycle().value) {
        is UiState.Loading -> TicketsSimpleLoaderScreen()

        is UiState.Content ->
            NlpProductDetailContent(
                priceTable = state.priceTable,
                dailyCapPriceDescription = state.dailyCapPriceDescription,
                button = state.button,
            )
    }
}

/**
 * A null priceTable hides both the discount table and the spacer that follows it. Everything else
 * is drawn in every case.
 */
@Composable
internal fun NlpProductDetailContent(
    priceTable: TableUiModel?,
    dailyCapPriceDescription: String,
    button: RssButtonUiModel,
) {
    // Height of the bottom footer in pixels, 0 until the first layout. The first frame therefore
    // has no bottom padding. Once onSizeChanged writes the height, the column recomposes with it.
    // Example: a 240 px footer at density 2.0 becomes 120 dp of bottom padding.
    var buttonSize: Int by remember { mutableIntStateOf(0) }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.TopStart) {

        // The padding comes after verticalScroll, so it applies inside the scrolled content. It
        // adds empty space at the end of the scroll range instead of shrinking the visible
        // viewport.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = with(LocalDensity.current) { buttonSize.toDp() })) {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
            // The NEW_PRODUCT tag is pushed to the right edge, with u2 of end padding, above the
            // product image.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = MaterialTheme.spacing.u2),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                CatalogTag(type = CatalogTagType.NEW_PRODUCT)
            }
            Image(
                painter = painterResource(R.drawable.img_nlp_product_detail),
                contentDescription = null,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.tickets_nlp_common_title),
                    style = headLineMediumPlus()
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
            NoticeSection(
                iconPainter = painterResource(R.drawable.ic_piggy_bank),
                title = stringResource(R.string.tickets_nlp_product_notice1_title),
                description = stringResource(R.string.tickets_nlp_product_notice1_description),
                verticalPadding = MaterialTheme.spacing.u1
            )

            NoticeSection(
                iconPainter = painterResource(R.drawable.ic_wing),
                title = stringResource(R.string.tickets_nlp_product_notice2_title),
                description = stringResource(R.string.tickets_nlp_product_notice2_description),
                verticalPadding = MaterialTheme.spacing.u1
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
            HorizontalDivider()
            // This section header reuses the first notice's title resource, so changing that
            // string changes both places.
            ProductSectionHeader(stringResource(R.string.tickets_nlp_product_notice1_title))
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))

            // The table and its trailing spacer are drawn together, so a missing table does not
            // leave a double gap.
            priceTable?.let {
                DiscountTable(it)
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
            }

            argument1Section(
                subTitle = stringResource(R.string.tickets_nlp_product_first_argument_first_paragraph_title),
                description = stringResource(R.string.tickets_nlp_product_first_argument_first_paragraph_description)
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))

            // The second paragraph takes its body from the state's daily cap text instead of a
            // resource, so it is the only argument text that can vary at runtime.
            argument1Section(
                subTitle = stringResource(R.string.tickets_nlp_product_first_argument_second_paragraph_title),
                description = dailyCapPriceDescription
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))

            argument2Section()

            faqSection()
        }

        // The footer is drawn after the scrolling column, so it sits on top of it. Its surface
        // background hides the content scrolled beneath it. onSizeChanged reports the full height
        // of the 2 dp line, the button and the footer text.
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // The height is written into a mutableIntStateOf, which invalidates readers
                    // only when the value differs. A footer whose size stays the same therefore
                    // does not cause repeated recompositions.
                    buttonSize = it.height
                },
        ) {
            // A 2 dp line in the outline colour that separates the footer from the scrolled
            // content.
            Spacer(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.outlineVariant)
                    .height(2.dp)
                    .fillMaxWidth()
            )

            RssButton(
                uiModel = button,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = MaterialTheme.spacing.u2,
                        top = MaterialTheme.spacing.u2,
                        end = MaterialTheme.spacing.u2,
                        bottom = MaterialTheme.spacing.u1
                    )
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = MaterialTheme.spacing.u2),
                text = stringResource(R.string.tickets_nlp_product_footer),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * A title and body pair, both with u2 horizontal and u0_5 vertical padding, so consecutive texts
 * are u0_5 plus u0_5 apart. Both use ellipsis overflow and the onSurface colour.
 */
@Composable
private fun argument1Section(
    subTitle: String,
    description: String,
) {
    Text(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u0_5
        ),
        text = subTitle,
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Text(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u0_5
        ),
        text = description,
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * A divider and section header, then four headlineSmall texts from fixed resources, each padded
 * u0_75 vertically, framed by u2 spacers above and below.
 */
@Composable
private fun argument2Section() {
    HorizontalDivider()

    ProductSectionHeader(stringResource(R.string.tickets_nlp_product_notice2_title))

    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))

    Text(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u0_75
        ),
        text = stringResource(R.string.tickets_nlp_product_second_argument_first_paragraph_title),
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Text(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u0_75
        ),
        text = stringResource(R.string.tickets_nlp_product_second_argument_second_paragraph_title),
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Text(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u0_75
        ),
        text = stringResource(R.string.tickets_nlp_product_second_argument_third_paragraph_title),
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Text(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u0_75
        ),
        text = stringResource(R.string.tickets_nlp_product_second_argument_fourth_paragraph_title),
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}

/**
 * The FAQ block: a divider, a header, then three expandable notices with dividers only between
 * them, not after the last one.
 */
@Composable
private fun faqSection() {
    HorizontalDivider()

    ProductSectionHeader(stringResource(R.string.tickets_nlp_product_faq_title))

    // animateContentSize animates height changes when a notice expands or collapses, so the
    // scrolled content grows and shrinks smoothly instead of jumping.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.u2)
            .animateContentSize()
    ) {
        ToggleNotice(
            title = stringResource(R.string.tickets_nlp_product_faq_question1),
            description = stringResource(R.string.tickets_nlp_product_faq_response1)
        )

        HorizontalDivider()

        ToggleNotice(
            title = stringResource(R.string.tickets_nlp_product_faq_question2),
            description = stringResource(R.string.tickets_nlp_product_faq_response2)
        )

        HorizontalDivider()

        ToggleNotice(
            title = stringResource(R.string.tickets_nlp_product_faq_question3),
            description = stringResource(R.string.tickets_nlp_product_faq_response3)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun NlpProductDetailContentPreview() {
    RatpTheme {
    }
}
