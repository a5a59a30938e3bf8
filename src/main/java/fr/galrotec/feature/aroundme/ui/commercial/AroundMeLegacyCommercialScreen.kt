/*
 * Shows a business point-of-interest card inside a map bottom sheet. The entry composable collects
 * the view model's state in a lifecycle-aware way and hands it to a stateless content composable.
 * It turns each user callback into a UiAction for the view model, most of them tagged with
 * BottomSheetState.NORMAL. Photo and itinerary navigation come back from the view model as
 * one-shot UiEvents, while a phone call is forwarded straight after its action is sent. The
 * content switches on Success, Loading and Error, and Success lays out a sticky header, typed
 * sections with separators and a phone dialog driven by local state.
 */
package fr.galrotec.feature.aroundme.ui.commercial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.domain.aroundme.model.BusinessPoiPinInfo
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import fr.galrotec.feature.aroundme.model.SectionSeparator
import fr.galrotec.feature.aroundme.ui.commercial.header.AroundMeCommercialHeader
import fr.galrotec.feature.aroundme.ui.commercial.header.AroundMePhoneOption
import fr.galrotec.feature.aroundme.ui.commercial.photos.AroundMeCommercialPhotos
import fr.galrotec.feature.aroundme.ui.commercial.equipments.AroundMeBusinessEquipmentsContent
import fr.galrotec.feature.aroundme.ui.commercial.services.AroundMeBusinessServicesContent
import fr.galrotec.feature.aroundme.ui.commercial.presentation.AroundMeCommercialPresentationContent
import fr.galrotec.feature.aroundme.ui.commercial.reservation.AroundMeBusinessReservationContent
import fr.galrotec.feature.aroundme.ui.commercial.source.AroundMeBusinessBottomSourceContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialCardStateProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeCommercialCardUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeCommercialViewModel
import fr.galrotec.library.core.model.BottomSheetState
import kotlinx.coroutines.flow.collectLatest

/**
 * Binds the view model to the content. The itinerary and photo callbacks passed down only send
 * actions, and the outer onItineraryClicked and onNavigateToPhotoFullScreen run only when the view
 * model answers with the matching UiEvent.
 */
@Suppress("LongMethod")
@Composable
fun AroundMeLegacyCommercialScreen(
    onCloseClicked: () -> Unit,
    onShowBusinessPoi: (BusinessPoiPinInfo) -> Unit,
    onItineraryClicked: (RouteSearchPoint) -> Unit,
    onNavigateToPhotoFullScreen: (List<String>, Int) -> Unit,
    onCall: (String) -> Unit,
    model: AroundMeCommercialViewModel = hiltViewModel(),
) {

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // card keeps showing the last state it received until collection resumes.
    val aroundMeCommercialState by model.aroundMeCommercialState.collectAsStateWithLifecycle()
    val state = aroundMeCommercialState

    // Only onCloseClicked and onShowBusinessPoi reach the caller untouched. onCall first reports
    // OnCallClicked and then passes the number on, so analytics-style actions and the real call
    // stay in that order.
    AroundMeLegacyCommercialContent(
        state = state,
        onCloseClicked = onCloseClicked,
        onShowBusinessPoi = onShowBusinessPoi,
        onRetryClicked = { model.processAction(AroundMeCommercialViewModel.UiAction.RetryInit) },
        onItineraryClicked = {
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnItineraryClicked(BottomSheetState.NORMAL),
            )
        },
        onCall = {
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnCallClicked(BottomSheetState.NORMAL),
            )
            onCall(it)
        },
        onNavigateToPhotoFullScreen = { model.processAction(AroundMeCommercialViewModel.UiAction.OnPhotoClicked(it)) },
        onWebsite = {
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnWebsiteOfferClicked(
                    clickText = it,
                    bottomSheetState = BottomSheetState.NORMAL,
                ),
            )
        },
        onRedirectClicked = {
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnRedirectClicked(BottomSheetState.NORMAL),
            )
        },
        onReviewsAction = {
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnReviewsClicked(BottomSheetState.NORMAL),
            )
        },
        onProviderClicked = {
            model.processAction(
                AroundMeCommercialViewModel.UiAction.OnProviderClicked(
                    it,
                    bottomSheetState = BottomSheetState.NORMAL,
                ),
            )
        },
    )

    // Keyed on Unit, so the collector starts once per composition of this screen and is not
    // restarted on recomposition. collectLatest cancels a handler that is still running if a newer
    // event arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { uiEvent ->
            when (uiEvent) {
                is AroundMeCommercialViewModel.UiEvent.NavigateToPhotoFullScreen -> {
                    // initialPage is the index, within photos, that the full-screen viewer opens
                    // on; both values come from the view model, which received only the tapped
                    // index.
                    onNavigateToPhotoFullScreen(uiEvent.photos, uiEvent.initialPage)
                }

                is AroundMeCommercialViewModel.UiEvent.NavigateToItinerary -> {
                    onItineraryClicked(uiEvent.searchPoint)
                }
            }
        }
    }
}

/**
 * Stateless, so it can be driven by the preview or tests. The optional callbacks default to
 * no-ops, which means an unused action silently does nothing.
 */
@Composable
fun AroundMeLegacyCommercialContent(
    state: AroundMeCommercialCardUiState,
    onCloseClicked: () -> Unit,
    onShowBusinessPoi: (BusinessPoiPinInfo) -> Unit,
    onRetryClicked: () -> Unit,
    onItineraryClicked: () -> Unit,
    onCall: (String) -> Unit,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
    onWebsite: (String) -> Unit = {},
    onRedirectClicked: () -> Unit = {},
    onReviewsAction: () -> Unit = {},
    onProviderClicked: (String) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    MapBottomSheet(modifier = modifier) {
        when (state) {

            is AroundMeCommercialCardUiState.Success -> {
                // Called during composition, not in an effect, so it runs again on every
                // recomposition of the Success branch and not only once per state.
                onShowBusinessPoi(state.pinInfo)
                AroundMeLegacyCommercialCardSuccess(
                    state = state,
                    onCloseClicked = onCloseClicked,
                    onItineraryClicked = onItineraryClicked,
                    onCall = onCall,
                    onNavigateToPhotoFullScreen = onNavigateToPhotoFullScreen,
                    onWebsite = onWebsite,
                    onRedirectClicked = onRedirectClicked,
                    onReviewsAction = onReviewsAction,
                    onProviderClicked = onProviderClicked,
                )
            }

            // Loading offers only the close action.
            AroundMeCommercialCardUiState.Loading -> AroundMeCommercialCardLoading(onCloseClicked)
            // Error offers close and retry; in the screen, retry maps to the RetryInit action.
            AroundMeCommercialCardUiState.Error -> BottomSheetError(onCloseClicked, onRetryClicked)

        }

    }
}

/**
 * The success layout is one LazyColumn: a sticky header, one item per section each followed by its
 * separator, and possibly a trailing empty item. The phone dialog is composed after the list so it
 * overlays the sheet.
 */
@Composable
@Suppress("LongMethod")
fun AroundMeLegacyCommercialCardSuccess(
    state: AroundMeCommercialCardUiState.Success,
    onCloseClicked: () -> Unit,
    onItineraryClicked: () -> Unit,
    onCall: (String) -> Unit,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
    onWebsite: (String) -> Unit = {},
    onRedirectClicked: () -> Unit = {},
    onReviewsAction: () -> Unit = {},
    onProviderClicked: (String) -> Unit = {},
) {

    // Website links tapped in the header open directly through the platform URI handler, without
    // any view model action, unlike reservation offers, which go through onWebsite.
    val uriHandler = LocalUriHandler.current
    // Held with remember, not rememberSaveable, so an open dialog is closed again if the activity
    // is recreated.
    var showPhoneDialog by remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartAlertColor.black02),
    ) {

        @Suppress("UnsafeCallOnNullableType")
        stickyHeader {
            // A phone tap only raises the flag; the dialog itself is rendered below. Blank website
            // strings are ignored, so an empty link never reaches openUri.
            AroundMeCommercialHeader(
                headerInfo = state.header,
                onPhoneClicked = { showPhoneDialog = true },
                onCloseClicked = onCloseClicked,
                onItineraryClicked = onItineraryClicked,
                onWebsiteClicked = {
                    if (it.isNotBlank()) uriHandler.openUri(it)
                },
            )
            HorizontalDivider(
                thickness = MaterialTheme.spacing.u0_5,
                color = SmartAlertColor.urbanBlue10,
            )
        }

        // When sections is null, only the sticky header is shown. An empty list shows the header
        // plus the trailing empty item.
        state.sections?.let {
            items(it) { section ->
                when (section) {
                    is AroundMeCommercialCardUiModel.PhotoSection -> {
                        // The photo section reports only the tapped index; the view model resolves
                        // the photo list before emitting NavigateToPhotoFullScreen.
                        AroundMeCommercialPhotos(
                            section,
                            onNavigateToPhotoFullScreen,
                            Modifier.fillMaxWidth(),
                        )
                    }

                    is AroundMeCommercialCardUiModel.CustomSection -> {
                        // The custom section's itinerary action reuses the header's callback, so
                        // both paths send the same OnItineraryClicked action.
                        AroundMeCommercialCustomSection(
                            subSections = section.subSections,
                            onItineraryClick = onItineraryClicked,
                            onReviewsClicked = onReviewsAction,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    is AroundMeCommercialCardUiModel.PresentationSection -> {
                        AroundMeCommercialPresentationContent(
                            presentationSection = section,
                            onRedirectClicked = onRedirectClicked,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.onPrimaryContainer)
                                .padding(MaterialTheme.spacing.u2),
                        )
                    }

                    is AroundMeCommercialCardUiModel.ServiceSection -> {
                        AroundMeBusinessServicesContent(
                            section.services,
                            Modifier.background(MaterialTheme.colorScheme.onPrimaryContainer),
                        )
                    }

                    is AroundMeCommercialCardUiModel.EquipmentSection -> {
                        AroundMeBusinessEquipmentsContent(
                            section.equipments,
                            Modifier.background(MaterialTheme.colorScheme.onPrimaryContainer),
                        )
                    }

                    is AroundMeCommercialCardUiModel.ReservationSection -> {
                        AroundMeBusinessReservationContent(
                            reservationSection = section,
                            onWebsiteOfferClicked = onWebsite,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.onPrimaryContainer),
                        )
                    }

                    is AroundMeCommercialCardUiModel.SourceSection -> {
                        AroundMeBusinessBottomSourceContent(
                            sourceSection = section,
                            onProviderClicked = onProviderClicked,
                            modifier = Modifier,
                        )
                    }
                }

                // The separator is drawn after every section, including the last, according to the
                // separator value that section carries.
                when (section.separator) {
                    SectionSeparator.SIMPLE -> {
                        HorizontalDivider()
                    }

                    SectionSeparator.MULTIPLE -> {
                        HorizontalDivider()
                        // MULTIPLE stacks a default divider, a band of u1 thickness in black02
                        // (the list background) and another default divider, which reads as a gap
                        // between two lines.
                        HorizontalDivider(thickness = MaterialTheme.spacing.u1, color = SmartAlertColor.black02)
                        HorizontalDivider()
                    }

                    SectionSeparator.NONE -> {
                        //Nothing
                    }
                }
            }

            // The empty item is appended only when no SourceSection is present. For example,
            // [Photo, Presentation] gets a third, empty item, while [Photo, Source] gets none.
            if (it.none { section -> section is AroundMeCommercialCardUiModel.SourceSection }) {
                item { }
            }
        }
    }

    // The dialog needs both a non-null phone and the raised flag. If phone is null, a tap still
    // sets the flag but nothing appears, and the flag stays true.
    state.header.phone?.let {
        if (showPhoneDialog) {
            // Dismissing clears the flag. The number goes to onCall, which in the screen sends
            // OnCallClicked before the caller's own call handler runs.
            AroundMePhoneOption(
                phoneNumber = it,
                onCall = onCall,
                onDismiss = { showPhoneDialog = false },
            )
        }
    }
}

/**
 * Renders the content once for each state supplied by the provider, with every callback a no-op,
 * so onShowBusinessPoi and all navigation do nothing in the preview.
 */
@Composable
@Preview(
    name = "Business POI",
    group = "Around Me",
)
private fun BusinessPoiPreview(
    @PreviewParameter(AroundMeCommercialCardStateProvider::class)
    state: AroundMeCommercialCardUiState,
) {
    RatpTheme {
        AroundMeLegacyCommercialContent(
            state = state,
            onCloseClicked = {},
            onShowBusinessPoi = {},
            onRetryClicked = {},
            onItineraryClicked = {},
            onCall = {},
            onNavigateToPhotoFullScreen = {},
            onWebsite = {},
            onRedirectClicked = {},
            onReviewsAction = {},
            onProviderClicked = {},
        )

    }
}
