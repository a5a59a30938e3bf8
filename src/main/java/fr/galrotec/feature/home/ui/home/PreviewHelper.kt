/*
 * Builds fixed sample UI models for the home screen's communication cards, bookmark tiles and
 * banner carousel, using the preview tooling's LoremIpsum text for banner bodies. Each value is a
 * top-level property, and all of them are set up together when the file's class first loads. The
 * individual items come first, and the three UiModelState.Success values at the end group them
 * into lists. Top-level properties in one file are initialised in the order they are written, so
 * any item a list refers to must be declared above that list.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

import fr.galrotec.domain.home.models.ActionType
import fr.galrotec.domain.homebanner.model.HomeBannerRedirection
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.HomeBookmarkUiModel
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.library.core.model.TextContent

/**
 * Simple card whose main action and single overflow action both repeat the card's id and version
 * (12), so each action can be traced back to the card it came from. The HIDE overflow action has
 * no value, unlike the BROWSER action, which carries a URL.
 */
internal val cityscootCard = HomeCardUiModel.SimpleCardUiModel(
    id = "comm_cityscoot",
    version = 12L,
    campaignId = "super_campagne",
    order = 1,
    action = HomeCardActionUiModel(
        cardId = "comm_cityscoot",
        cardVersion = 12L,
        type = ActionType.BROWSER,
        text = "En savoir plus",
        value = "https://url.com",
    ),
    headline = "Actualité Transitco",
    body = "Besoin de vous faufiler dans la jungle parisienne ? Pensez à Cityscoot !",
    imageReference = null,
    overflowActions = listOf(
        HomeCardActionUiModel(
            cardId = "comm_cityscoot",
            cardVersion = 12L,
            type = ActionType.HIDE,
            text = "Ne plus afficher",
        ),
    ),
)

/**
 * The info card has order 0 and an empty campaign id. It has a title, which the simple card does
 * not have.
 */
internal val firebaseInfoCard = HomeCardUiModel.InfoCardUiModel(
    id = "home_communication_card",
    version = 1657273353000L,
    order = 0,
    campaignId = "",
    action = HomeCardActionUiModel(
        cardId = "home_communication_card",
        cardVersion = 1657273353000L,
        type = ActionType.LINK,
        text = "En savoir plus",
        value = "https://url.com",
    ),
    title = "INFO FIREBASE",
    body = "Vous utilisez actuellement le nouveau projet Firebase(Serveur EU)",
)

/**
 * Filled bookmark: it has an id, a 12 min duration, full background alpha and long click enabled.
 * JvmField exposes it to Java as a plain static field on the file class, with no getter.
 */
@JvmField
internal val homeBookmark = HomeBookmarkUiModel(
    id = 1,
    type = HomeBookmarkType.HOME,
    text = TextContent.TextResource(R.string.home_bookmark_home_title),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_filled),
    transportDuration = 12L,
    transportDurationUnitText = "min",
    background = R.drawable.img_home_bookmark_home,
    backgroundAlpha = 1f,
    isEmpty = false,
    isLongClickEnabled = true,
    isLoading = false,
)

/**
 * Filled WORK bookmark built like the HOME one, with id 2 and a 21 min duration.
 */
@JvmField
internal val workBookmark = HomeBookmarkUiModel(
    id = 2,
    type = HomeBookmarkType.WORK,
    text = TextContent.TextResource(R.string.home_bookmark_work_title),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_filled),
    transportDuration = 21L,
    transportDurationUnitText = "min",
    background = R.drawable.img_home_bookmark_work,
    backgroundAlpha = 1f,
    isEmpty = false,
    isLongClickEnabled = true,
    isLoading = false,
)

/**
 * OTHER bookmarks show a raw address as their text, not a string resource. The same address goes
 * into the accessibility resource as its single format argument, so what is spoken matches what is
 * shown.
 */
@JvmField
internal val otherBookmark = HomeBookmarkUiModel(
    id = 3,
    type = HomeBookmarkType.OTHER,
    text = TextContent.TextString("10 Rue de l'Exemple, 75000 Paris"),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_filled, listOf("10 Rue de l'Exemple, 75000 Paris")),
    transportDuration = 42L,
    transportDurationUnitText = "min",
    background = R.drawable.img_home_bookmark_other,
    backgroundAlpha = 1f,
    isEmpty = false,
    isLongClickEnabled = true,
    isLoading = false,
)
/**
 * Same content as the filled HOME bookmark apart from id 4 and isLoading set to true. This lets a
 * preview show the loading state over data that is otherwise complete.
 */
@JvmField
internal val homeBookmarkAlt = HomeBookmarkUiModel(
    id = 4,
    type = HomeBookmarkType.HOME,
    text = TextContent.TextResource(R.string.home_bookmark_home_title),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_filled),
    transportDuration = 12L,
    transportDurationUnitText = "min",
    background = R.drawable.img_home_bookmark_home,
    backgroundAlpha = 1f,
    isEmpty = false,
    isLongClickEnabled = true,
    isLoading = true,
)

/**
 * Loading variant of the WORK bookmark, with id 5; every other field matches workBookmark.
 */
@JvmField
internal val workBookmarkAlt = HomeBookmarkUiModel(
    id = 5,
    type = HomeBookmarkType.WORK,
    text = TextContent.TextResource(R.string.home_bookmark_work_title),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_filled),
    transportDuration = 21L,
    transportDurationUnitText = "min",
    background = R.drawable.img_home_bookmark_work,
    backgroundAlpha = 1f,
    isEmpty = false,
    isLongClickEnabled = true,
    isLoading = true,
)

/**
 * Loading variant of the OTHER bookmark, with id 6, keeping the same address text and
 * accessibility argument.
 */
@JvmField
internal val otherBookmarkAlt = HomeBookmarkUiModel(
    id = 6,
    type = HomeBookmarkType.OTHER,
    text = TextContent.TextString("10 Rue de l'Exemple, 75000 Paris"),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_filled, listOf("10 Rue de l'Exemple, 75000 Paris")),
    transportDuration = 42L,
    transportDurationUnitText = "min",
    background = R.drawable.img_home_bookmark_other,
    backgroundAlpha = 1f,
    isEmpty = false,
    isLongClickEnabled = true,
    isLoading = true,
)

/**
 * Empty bookmark: id, duration and unit are null, alpha drops to 0.5, long click is off, and the
 * description switches to the empty-state resource. The title and background image are still set.
 */
@JvmField
internal val homeBookmarkEmpty = HomeBookmarkUiModel(
    id = null,
    type = HomeBookmarkType.HOME,
    text = TextContent.TextResource(R.string.home_bookmark_home_title),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_empty),
    transportDuration = null,
    transportDurationUnitText = null,
    background = R.drawable.img_home_bookmark_home,
    backgroundAlpha = 0.5f,
    isEmpty = true,
    isLongClickEnabled = false,
    isLoading = false,
)

/**
 * Empty WORK bookmark that follows the same pattern as the empty HOME one.
 */
@JvmField
internal val workBookmarkEmpty = HomeBookmarkUiModel(
    id = null,
    type = HomeBookmarkType.WORK,
    text = TextContent.TextResource(R.string.home_bookmark_work_title),
    contentDescription = TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_empty),
    transportDuration = null,
    transportDurationUnitText = null,
    background = R.drawable.img_home_bookmark_work,
    backgroundAlpha = 0.5f,
    isEmpty = true,
    isLongClickEnabled = false,
    isLoading = false,
)

/**
 * Unlike the empty HOME and WORK bookmarks, the empty OTHER bookmark also has null text and a null
 * background, because there is no address or image to show.
 */
@JvmField
internal val otherBookmarkEmpty = HomeBookmarkUiModel(
    id = null,
    type = HomeBookmarkType.OTHER,
    text = null,
    contentDescription = TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_empty),
    transportDuration = null,
    transportDurationUnitText = null,
    background = null,
    backgroundAlpha = 0.5f,
    isEmpty = true,
    isLongClickEnabled = false,
    isLoading = false,
)

/**
 * LoremIpsum(5).values.first() takes the single generated string of five words. Colours go through
 * toArgb() because the model stores packed ARGB Ints rather than Compose Color objects.
 */
@JvmField
internal val previewBanner1 = HomeBannerItemUiModel(
    bannerId = "carrousel_home_1,",
    content = LoremIpsum(5).values.first(),
    backgroundColor = Color.DarkGray.toArgb(),
    textColor = Color.White.toArgb(),
    redirectionType = HomeBannerRedirection.BROWSER,
    redirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    version = 2L,
    campaignId = "IV_Perturbations_alternatives,",
    order = 1,
    isCloseButtonEnabled = true,
)

/**
 * Even-numbered banners use an empty campaign id and version 1, while odd-numbered ones share a
 * campaign id and use version 2.
 */
@JvmField
internal val previewBanner2 = HomeBannerItemUiModel(
    bannerId = "carrousel_home_2",
    content = LoremIpsum(5).values.first(),
    backgroundColor = Color.DarkGray.toArgb(),
    textColor = Color.White.toArgb(),
    redirectionType = HomeBannerRedirection.BROWSER,
    redirectionUrl = "https://www.blog.transitco.example/blog",
    version = 1L,
    campaignId = "",
    order = 1,
    isCloseButtonEnabled = true,
)

/**
 * Third banner, with an eight-word body, so a preview can compare it with the five-word banners.
 */
@JvmField
internal val previewBanner3 = HomeBannerItemUiModel(
    bannerId = "carrousel_home_3,",
    content = LoremIpsum(8).values.first(),
    backgroundColor = Color.DarkGray.toArgb(),
    textColor = Color.White.toArgb(),
    redirectionType = HomeBannerRedirection.BROWSER,
    redirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    version = 2L,
    campaignId = "IV_Perturbations_alternatives,",
    order = 1,
    isCloseButtonEnabled = true,
)

/**
 * Eight-word banner with the even-numbered settings: version 1 and an empty campaign id.
 */
@JvmField
internal val previewBanner4 = HomeBannerItemUiModel(
    bannerId = "carrousel_home_4",
    content = LoremIpsum(8).values.first(),
    backgroundColor = Color.DarkGray.toArgb(),
    textColor = Color.White.toArgb(),
    redirectionType = HomeBannerRedirection.BROWSER,
    redirectionUrl = "https://www.blog.transitco.example/blog",
    version = 1L,
    campaignId = "",
    order = 1,
    isCloseButtonEnabled = true,
)

/**
 * Twenty-word body, the longest text in the set, for previewing how longer banner text is laid
 * out.
 */
@JvmField
internal val previewBanner5 = HomeBannerItemUiModel(
    bannerId = "carrousel_home_5,",
    content = LoremIpsum(20).values.first(),
    backgroundColor = Color.DarkGray.toArgb(),
    textColor = Color.White.toArgb(),
    redirectionType = HomeBannerRedirection.BROWSER,
    redirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    version = 2L,
    campaignId = "IV_Perturbations_alternatives,",
    order = 1,
    isCloseButtonEnabled = true,
)

/**
 * Second twenty-word banner; apart from its id it has the same settings as the fifth banner.
 */
@JvmField
internal val previewBanner6 = HomeBannerItemUiModel(
    bannerId = "carrousel_home_6,",
    content = LoremIpsum(20).values.first(),
    backgroundColor = Color.DarkGray.toArgb(),
    textColor = Color.White.toArgb(),
    redirectionType = HomeBannerRedirection.BROWSER,
    redirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    version = 2L,
    campaignId = "IV_Perturbations_alternatives,",
    order = 1,
    isCloseButtonEnabled = true,
)

/**
 * Wraps all six banners in a Success state in the order they were declared. Every banner has order
 * 1, so the order field does not tell them apart.
 */
internal val bannersUiState = UiModelState.Success(
    listOf(
        previewBanner1,
        previewBanner2,
        previewBanner3,
        previewBanner4,
        previewBanner5,
        previewBanner6
    )
)

/**
 * One list that mixes a filled HOME tile, a loading WORK tile, a filled OTHER tile and an empty
 * OTHER tile, so a single preview shows all three states. The two OTHER entries show that a type
 * can appear more than once.
 */
internal val bookmarksUiState = UiModelState.Success(
    listOf(
        homeBookmark,
        workBookmarkAlt,
        otherBookmark,
        otherBookmarkEmpty,
    )
)

/**
 * The list is typed as the common CommunicationCardUiModel so the simple and info cards can share
 * it. The third entry is a copy with its own id and no overflow actions, which previews a card
 * that cannot be hidden. Its main action still carries the first card's id.
 */
internal val cardsUiState = UiModelState.Success(
    listOf<HomeCardUiModel.CommunicationCardUiModel>(
        cityscootCard,
        firebaseInfoCard,
        cityscootCard.copy(
            id = "comm_cityscoot_2",
            overflowActions = null,
        ),
    )
)
