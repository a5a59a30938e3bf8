/*
 * Supplies two composable lambdas for the route mode options section: a loading placeholder for
 * provider logos and a fixed sample section. The placeholder has the type of a Coil subcompose
 * image loading slot and ignores the Loading state it receives. It fills the available height at
 * the theme's u5 spacing width, clipped to the medium shape and filled with the outline variant
 * color, so its size comes from theme values rather than from the image. The sample lambda builds
 * one transit section and hands it to RouteModeOptionsSection together with a callback that
 * ignores its input.
 */
package fr.galrotec.feature.itineraries.ui.options.mode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState

/**
 * Placeholder box shown while a provider logo is loading.
 */
internal val imageLoadingLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    {
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .width(MaterialTheme.spacing.u5)
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.outlineVariant),
        )
    }

/**
 * Sample transit section with provider logos and a no-op logo click callback.
 */
internal val sectionContentLambda =
    @Composable {
        // Of the four items (bus, metro, RER, cable), only cable starts selected. Because the
        // callback does nothing and the list is rebuilt on each composition, a toggle never
        // changes what is shown. Unlike the screen sample, this section also fills
        // partnersIconsUrl with four logo URLs.
        RouteModeOptionsSection(
            sections =
                listOf(
                    RouteModeOptionsUiState.RouteModeOptionsSectionUiModel(
                        titleRes = R.string.route_mode_options_transit_title,
                        items =
                            listOf(
                                RouteModeOptionsUiState.RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel(
                                    selected = false,
                                ),
                                RouteModeOptionsUiState.RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel(
                                    selected = false,
                                ),
                                RouteModeOptionsUiState.RouteModeOptionsItemUiModel.RerModeOptionsItemsUiModel(
                                    selected = false,
                                ),
                                RouteModeOptionsUiState.RouteModeOptionsItemUiModel.CableModeOptionsItemsUiModel(
                                    selected = true,
                                ),
                            ),
                        descriptionRes = R.string.route_mode_options_msp_description,
                        partnersIconsUrl =
                            listOf(
                                "https://cdn.example/public/logo_full_name_dott.svg",
                                "https://cdn.example/public/logo_full_name_lime.svg",
                                "https://cdn.example/public/logo_full_name_velib.svg",
                                "https://cdn.example/public/logo_full_name_voi.svg",
                            ),
                    ),
                ),
            onItemCheckChange = {},
        )
    }
