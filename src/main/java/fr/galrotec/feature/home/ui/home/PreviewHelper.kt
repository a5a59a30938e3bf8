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
 * This card has a BROWSER main action and a single HIDE dismiss action. Both actions repeat the
 * card's id and server id.
 */
private val cityscootCard = HomeCardUiModel.SimpleCardUiModel(
    cardId = "comm_cityscoot",
    serverId = 12L,
    cardUserID = "super_campagne",
    cardPriority = 1,
    cardMainAction = HomeCardActionUiModel(
        cardId = "comm_cityscoot",
        cardServerId = 12L,
        actionType = ActionType.BROWSER,
        label = "En savoir plus",
        deeplink = "https://url.com",
    ),
    title = "Actualité Transitco",
    description = "Besoin de vous faufiler dans la jungle parisienne ? Pensez à Cityscoot !",
    iconUrl = null,
    dismissActions = listOf(
        HomeCardActionUiModel(
            cardId = "comm_cityscoot",
            cardServerId = 12L,
            actionType = ActionType.HIDE,
            label = "Ne plus afficher",
        ),
    ),
)

/**
 * The info card has priority 0 and an empty user id. It adds infoContent, which the simple card
 * does not have.
 */
private val firebaseInfoCard = HomeCardUiModel.InfoCardUiModel(
    cardId = "home_communication_card",
    serverId = 1657273353000L,
    cardPriority = 0,
    cardUserId = "",
    cardMainAction = HomeCardActionUiModel(
        cardId = "home_communication_card",
        cardServerId = 1657273353000L,
        actionType = ActionType.LINK,
        label = "En savoir plus",
        deeplink = "https://url.com",
    ),
    title = "INFO FIREBASE",
    description = "Vous utilisez actuellement le nouveau projet Firebase(Serveur EU)",
    infoContent = "Les stations Champs - Élysées - Clémenceau et Charles De Gaulle - Étoile ne sont pas exploitées entre 14h00 et 16h00 environ.",
)

/**
 * Filled bookmarks show an opaque background without a border. The duration is paired with a
 * separate unit string.
 */
private val homeBookmark = HomeBookmarkUiModel(
    id = 1,
    type = HomeBookmarkType.HOME,
    title = TextContent.TextResource(R.string.home_bookmark_home_title),
    description = TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_filled),
    duration = 12L,
    durationUnity = "min",
    backgroundRes = R.drawable.img_home_bookmark_home,
    backgroundAlpha = 1f,
    showBackground = true,
    showBorder = false,
    hasAlert = false,
)

private val workBookmark = HomeBookmarkUiModel(
    id = 2,
    type = HomeBookmarkType.WORK,
    title = TextContent.TextResource(R.string.home_bookmark_work_title),
    description = TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_filled),
    duration = 21L,
    durationUnity = "min",
    backgroundRes = R.drawable.img_home_bookmark_work,
    backgroundAlpha = 1f,
    showBackground = true,
    showBorder = false,
    hasAlert = false,
)

/**
 * For the "other" type, the title is the raw address. The accessibility description receives the
 * same address as a format argument to its string resource.
 */
private val otherBookmark = HomeBookmarkUiModel(
    id = 3,
    type = HomeBookmarkType.OTHER,
    title = TextContent.TextString("10 Rue de l'Exemple, 75000 Paris"),
    description = TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_filled, listOf("10 Rue de l'Exemple, 75000 Paris")),
    duration = 42L,
    durationUnity = "min",
    backgroundRes = R.drawable.img_home_bookmark_other,
    backgroundAlpha = 1f,
    showBackground = true,
    showBorder = false,
    hasAlert = false,
)
/**
 * The "Alt" bookmarks copy their base bookmark except for a distinct id and hasAlert set to true,
 * so the alert state can be previewed side by side.
 */
private val homeBookmarkAlt = HomeBookmarkUiModel(
    id = 4,
    type = HomeBookmarkType.HOME,
    title = TextContent.TextResource(R.string.home_bookmark_home_title),
    description = TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_filled),
    duration = 12L,
    durationUnity = "min",
    backgroundRes = R.drawable.img_home_bookmark_home,
    backgroundAlpha = 1f,
    showBackground = true,
    showBorder = false,
    hasAlert = true,
)

private val workBookmarkAlt = HomeBookmarkUiModel(
    id = 5,
    type = HomeBookmarkType.WORK,
    title = TextContent.TextResource(R.string.home_bookmark_work_title),
    description = TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_filled),
    duration = 21L,
    durationUnity = "min",
    backgroundRes = R.drawable.img_home_bookmark_work,
    backgroundAlpha = 1f,
    showBackground = true,
    showBorder = false,
    hasAlert = true,
)

private val otherBookmarkAlt = HomeBookmarkUiModel(
    id = 6,
    type = HomeBookmarkType.OTHER,
    title = TextContent.TextString("10 Rue de l'Exemple, 75000 Paris"),
    description = TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_filled, listOf("10 Rue de l'Exemple, 75000 Paris")),
    duration = 42L,
    durationUnity = "min",
    backgroundRes = R.drawable.img_home_bookmark_other,
    backgroundAlpha = 1f,
    showBackground = true,
    showBorder = false,
    hasAlert = true,
)

/**
 * Empty bookmarks have a null id, duration and unit, a 0.5 background alpha, and a border in place
 * of the background.
 */
private val homeBookmarkEmpty = HomeBookmarkUiModel(
    id = null,
    type = HomeBookmarkType.HOME,
    title = TextContent.TextResource(R.string.home_bookmark_home_title),
    description = TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_empty),
    duration = null,
    durationUnity = null,
    backgroundRes = R.drawable.img_home_bookmark_home,
    backgroundAlpha = 0.5f,
    showBackground = false,
    showBorder = true,
    hasAlert = false,
)

private val workBookmarkEmpty = HomeBookmarkUiModel(
    id = null,
    type = HomeBookmarkType.WORK,
    title = TextContent.TextResource(R.string.home_bookmark_work_title),
    description = TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_empty),
    duration = null,
    durationUnity = null,
    backgroundRes = R.drawable.img_home_bookmark_work,
    backgroundAlpha = 0.5f,
    showBackground = false,
    showBorder = true,
    hasAlert = false,
)

/**
 * The empty "other" bookmark also has a null title and a null backgroundRes. The empty home and
 * work bookmarks keep theirs.
 */
private val otherBookmarkEmpty = HomeBookmarkUiModel(
    id = null,
    type = HomeBookmarkType.OTHER,
    title = null,
    description = TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_empty),
    duration = null,
    durationUnity = null,
    backgroundRes = null,
    backgroundAlpha = 0.5f,
    showBackground = false,
    showBorder = true,
    hasAlert = false,
)

/**
 * The banners vary only in text length and redirection flags. Banners 1 and 2 use 5 words, 3 and 4
 * use 8, and 5 and 6 use 20. Odd banners pair scheme 2 with finalize false, and even ones pair
 * scheme 1 with finalize true. Banner 6 breaks this pattern by pairing scheme 2 with finalize
 * true.
 */
internal val previewBanner1 = HomeBannerItemUiModel(
    overrideId = "carrousel_home_1,",
    content = LoremIpsum(5).values.first(),
    event = null,
    backgroundHex = Color.DarkGray.toArgb(),
    buttonTextHex = Color.White.toArgb(),
    bannerRedirection = HomeBannerRedirection.BROWSER,
    bannerRedirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    bannerRedirectionScheme = 2L,
    bannerRedirectionFinalizeInDeeplink = false,
    bannerRedirectionTitle = "IV_Perturbations_alternatives,",
    displayOnComponent = 1,
)

internal val previewBanner2 = HomeBannerItemUiModel(
    overrideId = "carrousel_home_2",
    content = LoremIpsum(5).values.first(),
    event = null,
    backgroundHex = Color.DarkGray.toArgb(),
    buttonTextHex = Color.White.toArgb(),
    bannerRedirection = HomeBannerRedirection.BROWSER,
    bannerRedirectionUrl = "https://www.blog.transitco.example/blog",
    bannerRedirectionScheme = 1L,
    bannerRedirectionFinalizeInDeeplink = true,
    bannerRedirectionTitle = "",
    displayOnComponent = 1,
)

internal val previewBanner3 = HomeBannerItemUiModel(
    overrideId = "carrousel_home_3,",
    content = LoremIpsum(8).values.first(),
    event = null,
    backgroundHex = Color.DarkGray.toArgb(),
    buttonTextHex = Color.White.toArgb(),
    bannerRedirection = HomeBannerRedirection.BROWSER,
    bannerRedirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    bannerRedirectionScheme = 2L,
    bannerRedirectionFinalizeInDeeplink = false,
    bannerRedirectionTitle = "IV_Perturbations_alternatives,",
    displayOnComponent = 1,
)

internal val previewBanner4 = HomeBannerItemUiModel(
    overrideId = "carrousel_home_4",
    content = LoremIpsum(8).values.first(),
    event = null,
    backgroundHex = Color.DarkGray.toArgb(),
    buttonTextHex = Color.White.toArgb(),
    bannerRedirection = HomeBannerRedirection.BROWSER,
    bannerRedirectionUrl = "https://www.blog.transitco.example/blog",
    bannerRedirectionScheme = 1L,
    bannerRedirectionFinalizeInDeeplink = true,
    bannerRedirectionTitle = "",
    displayOnComponent = 1,
)

internal val previewBanner5 = HomeBannerItemUiModel(
    overrideId = "carrousel_home_5,",
    content = LoremIpsum(20).values.first(),
    event = null,
    backgroundHex = Color.DarkGray.toArgb(),
    buttonTextHex = Color.White.toArgb(),
    bannerRedirection = HomeBannerRedirection.BROWSER,
    bannerRedirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    bannerRedirectionScheme = 2L,
    bannerRedirectionFinalizeInDeeplink = false,
    bannerRedirectionTitle = "IV_Perturbations_alternatives,",
    displayOnComponent = 1,
)

internal val previewBanner6 = HomeBannerItemUiModel(
    overrideId = "carrousel_home_6,",
    content = LoremIpsum(20).values.first(),
    event = null,
    backgroundHex = Color.DarkGray.toArgb(),
    buttonTextHex = Color.White.toArgb(),
    bannerRedirection = HomeBannerRedirection.BROWSER,
    bannerRedirectionUrl = "https://www.blog.transitco.example/?utm_source=transitco&utm_medium=carroussel&utm_campaign=greve070223,",
    bannerRedirectionScheme = 2L,
    bannerRedirectionFinalizeInDeeplink = true,
    bannerRedirectionTitle = "IV_Perturbations_alternatives,",
    displayOnComponent = 1,
)

/**
 * All six banners are wrapped in a Success state so previews can render the loaded carousel
 * directly.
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
 * One bookmark per visual state: a filled home, a work bookmark with an alert, a filled other and
 * an empty other.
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
 * it. The third entry is a copy with its own cardId and no dismiss actions, which previews a card
 * that cannot be hidden. Its main action still carries the first card's id.
 */
internal val cardsUiState = UiModelState.Success(
    listOf<HomeCardUiModel.CommunicationCardUiModel>(
        cityscootCard,
        firebaseInfoCard,
        cityscootCard.copy(
            cardId = "comm_cityscoot_2",
            dismissActions = null,
        ),
    )
)
