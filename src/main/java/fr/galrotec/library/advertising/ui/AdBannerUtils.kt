/*
 * Builds ad views from a model and places them into Compose layouts. The get functions create and
 * bind a view once for each model key through remember, and return null when there is no model.
 * The composables pass that same instance to AndroidView, whose factory hands it back unchanged.
 */
package fr.galrotec.library.advertising.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel

@Composable
fun AdaptiveAdBanner(adBannerView: AdAdaptiveBannerView, modifier: Modifier = Modifier) =
    AndroidView(
        factory = { context -> createAdaptiveBannerView(adBannerView, context) },
        modifier = modifier
    )

@Composable
fun NativeAdBanner(adBannerView: NativeAdView, modifier: Modifier = Modifier) = AndroidView(
    factory = { context -> createNativeAdView(adBannerView, context) },
    modifier = modifier
)

/**
 * Returns the given view as is and does not use the context, so AndroidView shows the instance
 * built by getAdaptiveAdBannerView.
 */
private fun createAdaptiveBannerView(
    adBannerView: AdAdaptiveBannerView,
    context: Context
): AdAdaptiveBannerView = adBannerView

private fun createNativeAdView(
    adBannerView: NativeAdView,
    context: Context
): NativeAdView = adBannerView


@Composable
fun getAdaptiveAdBannerView(model: AdAdaptiveBannerModel?): AdAdaptiveBannerView? {
    val context = LocalContext.current
    // Keyed on the model, so a model that turns non-null after a null first composition still
    // builds the view.
    return remember(model) {
        if (model != null) {
            AdAdaptiveBannerView(context).apply {
                // Binds with an empty listener adapter, so load events reach no caller callback.
                bind(model, AdAdaptiveBannerView.EmptyListenerAdapter())
            }
        } else {
            null
        }
    }
}

@Composable
fun getNativeAdBannerView(model: NativeAdUIModel?): NativeAdView? {
    val context = LocalContext.current
    // A change of model key builds and binds a new NativeAdView, while the same key keeps the view
    // already remembered.
    return remember(model) {
        if (model != null) {
            NativeAdView(context).apply {
                bind(model)
            }
        } else {
            null
        }
    }
}
