/*
 * Shows the detail sheet for a commercial point of interest as a scrolling list with a pinned
 * header, plus loading and error states. AroundMeCommercialScreen collects the view model state,
 * turns every user callback into a UiAction for processAction, and forwards navigation events from
 * uiEvent to its own navigation lambdas. AroundMeCommercialContent keeps the latest bottom sheet
 * state reported by AroundMeContent and attaches it to each click at the moment of the click.
 * AroundMeCommercialCardSuccess builds the list through populateSuccessList and owns the flag that
 * shows the phone options, which the header sets and the options dismiss.
 */
package fr.galrotec.feature.aroundme.ui.commercial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import fr.galrotec.feature.aroundme.model.SectionSeparator
import fr.galrotec.feature.aroundme.ui.commercial.header.AroundMeCommercialHeader
import fr.galrotec.feature.aroundme.ui.commercial.header.AroundMePhoneOption
import fr.galrotec.feature.aroundme.ui.commercial.equipments.AroundMeBusinessEquipmentsContent
import fr.galrotec.feature.aroundme.ui.commercial.photos.AroundMeCommercialPhotos
import fr.galrotec.feature.aroundme.ui.commercial.presentation.AroundMeCommercialPresentationContent
import fr.galrotec.feature.aroundme.ui.commercial.reservation.AroundMeBusinessReservationContent
import fr.galrotec.feature.aroundme.ui.commercial.services.AroundMeBusinessServicesContent
import fr.galrotec.feature.aroundme.ui.commercial.source.AroundMeBusinessBottomSourceContent
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialCardStateProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeCommercialCardUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeCommercialViewModel
import fr.galrotec.library.core.model.BottomSheetState
import kotlinx.coroutines.flow.collectLatest

/**
 * Composable function to display the previews of the AroundMeCommercialCard.
 *
 */
@Preview(group = "Around Me", name = "Business POI")
@Composable
private fun BusinessPoisPreview(
    @PreviewParameter(AroundMeCommercialCardStateProvider::class)
    state: AroundMeCommercialCardUiState,
) {
    // Runs once for each state the provider yields, with no-op callbacks, and is wrapped in
    // RatpTheme so the theme's spacing and colors resolve as they do in the app.
    RatpTheme {
        AroundMeCommercialContent(
            searchQuery = null,
            state = state,
            onCloseClicked = {},
            onRetryClicked = {},
            onItineraryClicked = {},
            onCall = {},
            onReviewsClicked = {},
            onWebsiteOfferClicked = { _, _ -> },
            onSearchClick = {},
            onRedirectClicked = {},
            onProviderClicked = { _, _ -> },
            onNavigateToCall = {},
            onNavigateToHome = {},
            onWebsiteClicked = {},
            onNavigateToPhotoFullScreen = {},
        )
    }
}

/**
 * Callbacks here take no BottomSheetState because AroundMeCommercialContent binds it before
 * passing them in; only onNavigateToCall receives the phone number chosen in the phone options.
 */
@Composable
@Suppress("LongParameterList")
fun AroundMeCommercialCardSuccess(
    state: AroundMeCommercialCardUiState.Success,
    onCloseClicked: () -> Unit,
    onItineraryClicked: () -> Unit,
    onCall: () -> Unit,
    onNavigateToCall: (String) -> Unit,
    onWebsiteClicked: () -> Unit,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
    onWebsiteOfferClicked: (String) -> Unit,
    onReviewsClicked: () -> Unit,
    onRedirectClicked: () -> Unit,
    onProviderClicked: (String) -> Unit,
) {
    // Read during composition so populateSuccessList, which is not composable, can open website
    // links from the header click.
    val uriHandler = LocalUriHandler.current
    // Shared with the header in populateSuccessList, which sets it to true on a phone click; it
    // survives recomposition but not a configuration change, since it uses remember rather than
    // rememberSaveable.
    val phoneOptionVisibility = remember { mutableStateOf(false) }
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(SmartAlertColor.black02)) {
        populateSuccessList(
            success = state,
            onCloseClicked = onCloseClicked,
            onItineraryClicked = onItineraryClicked,
            onCall = onCall,
            onWebsiteClicked = onWebsiteClicked,
            uriHandler = uriHandler,
            phoneOptionVisibility = phoneOptionVisibility,
            onNavigateToPhotoFullScreen = onNavigateToPhotoFullScreen,
            onWebsiteOfferClicked = onWebsiteOfferClicked,
            onReviewsClicked = onReviewsClicked,
            onRedirectClicked = onRedirectClicked,
            onProviderClicked = onProviderClicked,
        )
    }

    // Both conditions are needed: the flag can be true while the header has no phone number, and
    // in that case no options are shown.
    if (phoneOptionVisibility.value && state.header.phone != null) {
        AroundMePhoneOption(
            phoneNumber = state.header.phone,
            onCall = onNavigateToCall,
            onDismiss = { phoneOptionVisibility.value = false },
        )
    }
}

/**
 * Stateless apart from the sheet state, so the preview and the screen can both drive it; each
 * click callback receives the sheet state that is current when the user taps.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun AroundMeCommercialContent(
    searchQuery: String?,
    state: AroundMeCommercialCardUiState,
    onNavigateToHome: () -> Unit,
    onCloseClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onItineraryClicked: (BottomSheetState) -> Unit,
    onCall: (BottomSheetState) -> Unit,
    onNavigateToCall: (String) -> Unit,
    onWebsiteClicked: (BottomSheetState) -> Unit,
    onWebsiteOfferClicked: (String, BottomSheetState) -> Unit,
    onReviewsClicked: (BottomSheetState) -> Unit,
    onRedirectClicked: (BottomSheetState) -> Unit,
    onProviderClicked: (String, BottomSheetState) -> Unit,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at NORMAL and is replaced whenever AroundMeContent reports a change through
    // onSheetStateChange.
    val bottomSheetState = remember { mutableStateOf(BottomSheetState.NORMAL) }

    // The outer close goes to onNavigateToHome, while the close buttons inside the success,
    // loading and error content use onCloseClicked.
    AroundMeContent(
        onCloseClicked = onNavigateToHome,
        onSearchClicked = onSearchClick,
        modifier = modifier,
        content = {
            when (state) {
                is AroundMeCommercialCardUiState.Success -> {
                    // Each wrapper reads bottomSheetState.value when it is invoked, not when the
                    // lambda is built, so an action reports the sheet position at the time of the
                    // tap.
                    AroundMeCommercialCardSuccess(
                        state = state,
                        onCloseClicked = onCloseClicked,
                        onItineraryClicked = { onItineraryClicked(bottomSheetState.value) },
                        onCall = { onCall(bottomSheetState.value) },
                        onNavigateToCall = onNavigateToCall,
                        onWebsiteClicked = { onWebsiteClicked(bottomSheetState.value) },
                        onNavigateToPhotoFullScreen = onNavigateToPhotoFullScreen,
                        onWebsiteOfferClicked = { onWebsiteOfferClicked(it, bottomSheetState.value) },
                        onReviewsClicked = { onReviewsClicked(bottomSheetState.value) },
                        onRedirectClicked = { onRedirectClicked(bottomSheetState.value) },
                        onProviderClicked = { onProviderClicked(it, bottomSheetState.value) },
                    )
                }

                AroundMeCommercialCardUiState.Loading -> {
                    // While loading, the only available action is closing the card.
                    AroundMeCommercialCardLoading(onCloseClicked = { onCloseClicked() })
                }

                // On error, retry goes to onRetryClicked, which the screen maps to the RetryInit
                // action.
                AroundMeCommercialCardUiState.Error -> {
                    BottomSheetError(
                        onCloseClick = onCloseClicked,
                        onRetryClick = onRetryClicked,
                    )
                }
            }
        },
        searchQuery = searchQuery,
        onSheetStateChange = { bottomSheetState.value = it },
    )
}

/**
 * Commercial (POI detail) screen entry point.
 */
@Suppress("LongParameterList")
@Composable
fun AroundMeCommercialScreen(
    onNavigateToHome: () -> Unit,
    onCloseClicked: () -> Unit,
    onItineraryClicked: (RouteSearchPoint) -> Unit,
    onNavigateToPhotoFullScreen: (List<String>, Int) -> Unit,
    onCall: (String) -> Unit,
    onSearchClick: (String?) -> Unit,
    model: AroundMeCommercialViewModel = hiltViewModel(),
) {
    // Holds any of the three UI states despite its name; collectAsStateWithLifecycle pauses
    // collection while the lifecycle is below STARTED.
    val success by model.aroundMeCommercialState.collectAsStateWithLifecycle()
    // Read as a plain property on each recomposition, not observed; onSearchClick passes along
    // this captured value.
    val searchQuery = model.searchQuery
    // Every click except onNavigateToCall becomes a view model action; the chosen phone number
    // goes straight to the caller's onCall. A photo click sends only the index, and the view model
    // answers with a NavigateToPhotoFullScreen event.
    AroundMeCommercialContent(
        searchQuery = searchQuery,
        state = success,
        onNavigateToHome = onNavigateToHome,
        onCloseClicked = onCloseClicked,
        onRetryClicked = { model.processAction(AroundMeCommercialViewModel.UiAction.RetryInit) },
        onItineraryClicked = { model.processAction(AroundMeCommercialViewModel.UiAction.OnItineraryClicked(it)) },
        onCall = { bottomSheetState ->
            model.processAction(AroundMeCommercialViewModel.UiAction.OnCallClicked(bottomSheetState))
        },
        onNavigateToCall = { onCall(it) },
        onWebsiteClicked = { model.processAction(AroundMeCommercialViewModel.UiAction.OnWebsiteClicked(it)) },
        onWebsiteOfferClicked = { clickText, bottomSheetState ->
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnWebsiteOfferClicked(
                    clickText,
                    bottomSheetState,
                ),
            )
        },
        onReviewsClicked = { model.processAction(AroundMeCommercialViewModel.UiAction.OnReviewsClicked(it)) },
        onRedirectClicked = { model.processAction(AroundMeCommercialViewModel.UiAction.OnRedirectClicked(it)) },
        onProviderClicked = { clickText, bottomSheetState ->
            model.processAction(AroundMeCommercialViewModel.UiAction.OnProviderClicked(clickText, bottomSheetState))
        },
        onNavigateToPhotoFullScreen = { model.processAction(AroundMeCommercialViewModel.UiAction.OnPhotoClicked(it)) },
        onSearchClick = { onSearchClick(searchQuery) },
    )

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; recompositions do not restart it.
    LaunchedEffect(Unit) {
        // collectLatest would cancel the handling of an event when a newer one arrives, but both
        // branches call plain lambdas and finish at once.
        model.uiEvent.collectLatest {
            when (it) {
                is AroundMeCommercialViewModel.UiEvent.NavigateToPhotoFullScreen -> {
                    // The photo list and starting page come from the event built by the view
                    // model, not from the index clicked in the list.
                    onNavigateToPhotoFullScreen(it.photos, it.initialPage)
                }

                is AroundMeCommercialViewModel.UiEvent.NavigateToItinerary -> {
                    onItineraryClicked(it.searchPoint)
                }
            }
        }
    }
}

/**
 * Adds, in order, a sticky header, one item per section in the order of the list, and a trailing
 * spacer when there is no source section.
 */
private fun LazyListScope.populateSuccessList(
    success: AroundMeCommercialCardUiState.Success,
    onCloseClicked: () -> Unit,
    onItineraryClicked: () -> Unit,
    onCall: () -> Unit,
    onWebsiteClicked: () -> Unit,
    uriHandler: UriHandler,
    phoneOptionVisibility: MutableState<Boolean>,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
    onWebsiteOfferClicked: (String) -> Unit,
    onRedirectClicked: () -> Unit,
    onReviewsClicked: () -> Unit,
    onProviderClicked: (String) -> Unit,
) {
    // Keeps the header and its divider pinned while the sections scroll. A phone click first
    // reports onCall, then raises the flag that shows the phone options.
    stickyHeader {
        AroundMeCommercialHeader(
            headerInfo = success.header,
            onCloseClicked = onCloseClicked,
            onItineraryClicked = onItineraryClicked,
            onPhoneClicked = {
                onCall()
                phoneOptionVisibility.value = true
            },
            onWebsiteClicked = { website ->
                onWebsiteClicked()
                if (website.isNotBlank()) {
                    // onWebsiteClicked has already run, so a blank website still reports the click
                    // but opens nothing.
                    uriHandler.openUri(website)
                }
            },
        )
        // Placed inside the sticky block so the divider stays pinned under the header.
        HorizontalDivider(
            thickness = MaterialTheme.spacing.u0_5,
            color = SmartAlertColor.urbanBlue10,
        )
    }
    // When sections is null, the list holds only the header, without the bottom spacer.
    success.sections?.let { sections ->
        items(sections) { section ->
            when (section) {
                is AroundMeCommercialCardUiModel.CustomSection -> {
                    AroundMeCommercialCustomSection(
                        modifier = Modifier.fillMaxWidth(),
                        subSections = section.subSections,
                        onItineraryClick = onItineraryClicked,
                        onReviewsClicked = onReviewsClicked,
                    )
                }

                is AroundMeCommercialCardUiModel.PresentationSection -> {
                    AroundMeCommercialPresentationContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.onPrimaryContainer)
                            .padding(MaterialTheme.spacing.u2),
                        presentationSection = section,
                        onRedirectClicked = onRedirectClicked,
                    )
                }

                is AroundMeCommercialCardUiModel.PhotoSection -> {
                    AroundMeCommercialPhotos(
                        modifier = Modifier.fillMaxWidth(),
                        photoSection = section,
                        onNavigateToPhotoFullScreen = onNavigateToPhotoFullScreen,
                    )
                }

                is AroundMeCommercialCardUiModel.EquipmentSection -> AroundMeBusinessEquipmentsContent(
                    equipments = section.equipments,
                    modifier = Modifier.background(MaterialTheme.colorScheme.onPrimaryContainer),
                )

                is AroundMeCommercialCardUiModel.ServiceSection -> AroundMeBusinessServicesContent(
                    services = section.services,
                    modifier = Modifier.background(MaterialTheme.colorScheme.onPrimaryContainer),
                )

                is AroundMeCommercialCardUiModel.ReservationSection -> AroundMeBusinessReservationContent(
                    reservationSection = section,
                    onWebsiteOfferClicked = onWebsiteOfferClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.onPrimaryContainer),
                )

                is AroundMeCommercialCardUiModel.SourceSection -> AroundMeBusinessBottomSourceContent(
                    sourceSection = section,
                    onProviderClicked = onProviderClicked,
                    modifier = Modifier,
                )
            }
            // Drawn after each section inside the same item. SIMPLE adds one default divider;
            // MULTIPLE stacks a thin divider, a u1-thick divider in black02 (the list background,
            // so it reads as a gap) and another thin divider; any other value adds nothing.
            when (section.separator) {
                SectionSeparator.SIMPLE -> HorizontalDivider()

                SectionSeparator.MULTIPLE -> {
                    HorizontalDivider()
                    HorizontalDivider(
                        thickness = MaterialTheme.spacing.u1,
                        color = SmartAlertColor.black02,
                    )
                    HorizontalDivider()
                }

                else -> {}
            }
        }
        // Add extra space at the bottom if there is no source section
        if (sections.none { it is AroundMeCommercialCardUiModel.SourceSection }) {
            // An empty Box sized only by its modifier, giving u2 of top padding plus a height of
            // twice u5. For example, sections [Presentation, Photo] get this spacer, while [Photo,
            // Source] do not.
            item {
                Box(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.u2)
                        .height(MaterialTheme.spacing.u5 * 2),
                )
            }
        }
    }
}
