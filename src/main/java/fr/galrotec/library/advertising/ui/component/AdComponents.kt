/*
 * Wraps Android ad views for Jetpack Compose. Each composable creates its view once, binds it to
 * the model, and hands that instance to AndroidView. The update lambda binds the view again on
 * recomposition, so the same view stays in place while its content follows the newest model. The
 * two AdaptiveAd overloads differ only in the model type they accept.
 */
package fr.galrotec.library.advertising.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.presentation.AdNativeCardView
import fr.galrotec.library.advertising.ui.NativeAdView
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel

/**
 * Passes a new EmptyListenerAdapter on each bind, so this overload reports no ad events to its
 * caller.
 */
@Composable
fun AdaptiveAd(
    model: AdAdaptiveBannerModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember has no key, so a new model never recreates the view; only the update lambda applies
    // it.
    val view = remember {
        AdAdaptiveBannerView(context).also {
            it.bind(model, AdAdaptiveBannerView.EmptyListenerAdapter())
        }
    }

    // factory returns the remembered instance instead of building one, tying the view to this
    // composition slot.
    AndroidView(
        factory = { view },
        update = { it.bind(model, AdAdaptiveBannerView.EmptyListenerAdapter()) },
        modifier = modifier,
    )
}

/**
 * Same create-once, rebind-on-update pattern, applied to NativeAdView with a NativeAdUIModel.
 */
@Composable
fun NativeAd(
    model: NativeAdUIModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val view = remember {
        NativeAdView(context).also {
            it.bind(model)
        }
    }

    AndroidView(
        factory = { view },
        update = { it.bind(model) },
        modifier = modifier,
    )
}

@Composable
fun NativeAdCard(
    model: AdLoadedUiModel.Native,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val view = remember {
        AdNativeCardView(context).also {
            it.bind(model)
        }
    }

    AndroidView(
        factory = { view },
        update = { it.bind(model) },
        modifier = modifier,
    )
}

/**
 * Overload chosen for an AdLoadedUiModel.AdaptiveBanner; its bind call takes no listener argument.
 */
@Composable
fun AdaptiveAd(
    model: AdLoadedUiModel.AdaptiveBanner,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val view = remember {
        AdAdaptiveBannerView(context).also {
            it.bind(model)
        }
    }

    AndroidView(
        factory = { view },
        update = { it.bind(model) },
        modifier = modifier,
    )
}
