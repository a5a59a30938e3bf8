/*
 * Hosts a single Ad Manager banner inside a FrameLayout. It either adopts an already loaded
 * AdManagerAdView from an AdLoadedUiModel or creates and loads one from an AdAdaptiveBannerModel.
 * The adView field is the only state and tracks the child currently shown, so a repeated bind with
 * the same ad unit id does nothing. Load results flow from BannerAdListener to a Listener, and the
 * margin and padding variants of that Listener resize this view's spacing when the ad loads or
 * fails.
 */
package fr.galrotec.library.advertising.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.design.extension.updateMargins
import timber.log.Timber

class AdAdaptiveBannerView : FrameLayout {

    /**
     * Banner currently held as this view's child. It is null until a bind call, and bind with a
     * model compares its adUnitId to decide whether a new request is needed.
     */
    private var adView: AdManagerAdView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * Adopts a banner loaded elsewhere without issuing a request. The view is first detached from
     * any previous parent, because Android refuses to add a child that already has one. This
     * view's own children are then cleared so only this banner remains, and no listener is
     * attached here.
     */
    fun bind(uiModel: AdLoadedUiModel.AdaptiveBanner) {
        val parentView = uiModel.adView.parent as? ViewGroup
        parentView?.removeView(uiModel.adView)
        removeAllViews()
        addView(uiModel.adView)
        adView = uiModel.adView
    }

    /**
     * Creates or reuses the banner for the model's ad unit and starts a load. Example: bound with
     * unit A and then again with A, the second call logs and returns without reloading. Bound with
     * A and then B, the A view is removed and destroyed, and a new view for B is created and
     * loaded.
     */
    fun bind(uiModel: AdAdaptiveBannerModel, listener: Listener) {
        // Check if an AdManagerAdView has already been created and added with the same adId
        val adView = adView
        // There already is a view
        if (adView != null) {
            if (adView.adUnitId == uiModel.adConfig.adUnitId) {
                Timber.tag("[ADS]")
                    .d("Already set unitID = %s, don't load again", uiModel.adConfig)
                return
            } else {
                Timber.tag("[ADS]").d(
                    "Already set unitID = %s, want to show %s",
                    adView.adUnitId,
                    uiModel.adConfig
                )
                // The old view is removed from the layout before destroy so no destroyed view
                // stays attached, and the field is cleared so a fresh view gets created below.
                removeAllViews()
                adView.destroy()
                this.adView = null
            }
        }
        if (this.adView == null) {
            // The size is an inline adaptive size built from the model's width and height, and
            // adUnitId is set on the new view before any loadAd call.
            val newAdView = AdManagerAdView(context).apply {
                setAdSizes(
                    AdSize.getInlineAdaptiveBannerAdSize(uiModel.width, uiModel.height)
                )
                adUnitId = uiModel.adConfig.adUnitId
            }
            this.adView = newAdView
            addView(newAdView)
        }
        // The listener is set before loadAd so the loaded or failed callback for this request
        // reaches the given Listener. Each call replaces any earlier listener on the view.
        this.adView?.run {
            adListener = BannerAdListener(uiModel, listener)
            loadAd(
                AdManagerAdRequest.Builder().build()
            )
            Timber.tag("[ADS]").d(
                "Ad %s (%s) loading",
                uiModel.adConfig.adIdentifier,
                uiModel.adConfig.adUnitId
            )
        }
    }

    /**
     * Forwards SDK load outcomes to the Listener and logs them with the model's identifier and
     * unit id. Impressions are only logged and are not forwarded.
     */
    private class BannerAdListener(
        private val model: AdAdaptiveBannerModel,
        private val listener: Listener
    ) : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            listener.onAdFailedToLoad()
            Timber.tag("[ADS]").w(
                "Ad %s (%s) failed to load: %s",
                model.adConfig.adIdentifier,
                model.adConfig.adUnitId,
                error
            )
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Timber.tag("[ADS]").d(
                "Ad %s (%s) impression",
                model.adConfig.adIdentifier,
                model.adConfig.adUnitId
            )
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            listener.onAdLoaded()
            Timber.tag("[ADS]")
                .d(
                    "Ad %s (%s) loaded",
                    model.adConfig.adIdentifier,
                    model.adConfig.adUnitId
                )
        }
    }

    /**
     * Callback for the outcome of a load started by bind with a model.
     */
    interface Listener {
        fun onAdLoaded()
        fun onAdFailedToLoad()
    }

    class EmptyListenerAdapter : Listener {
        override fun onAdLoaded() {
            // Do Nothing
        }

        override fun onAdFailedToLoad() {
            // Do Nothing
        }
    }

    /**
     * Applies the given dimension resources as the top and bottom margins of the view once an ad
     * loads. On failure it sets both to 0 so no empty gap is left around a missing ad.
     */
    private class MarginListener(
        private val view: View,
        @DimenRes private val marginTopRes: Int,
        @DimenRes private val marginBottomRes: Int
    ) : Listener {
        override fun onAdLoaded() {
            view.updateMargins(
                top = view.resources.getDimensionPixelSize(marginTopRes),
                bottom = view.resources.getDimensionPixelSize(marginBottomRes)
            )
        }

        override fun onAdFailedToLoad() {
            view.updateMargins(top = 0, bottom = 0)
        }
    }

    /**
     * Works like MarginListener but on top and bottom padding, keeping the view's current left and
     * right padding.
     */
    private class PaddingListener(
        private val view: View,
        @DimenRes private val paddingTopRes: Int,
        @DimenRes private val paddingBottomRes: Int
    ) : Listener {
        override fun onAdLoaded() {
            view.setPadding(
                view.paddingLeft,
                view.resources.getDimensionPixelSize(paddingTopRes),
                view.paddingRight,
                view.resources.getDimensionPixelSize(paddingBottomRes)
            )
        }

        override fun onAdFailedToLoad() {
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
        }
    }

    /**
     * Binds with spacing that appears only after the ad has loaded. This banner view itself is the
     * view whose margins change.
     */
    fun bindWidthMargin(
        model: AdAdaptiveBannerModel,
        @DimenRes marginTopRes: Int,
        @DimenRes marginBottomRes: Int
    ) {
        bind(model, MarginListener(this, marginTopRes, marginBottomRes))
    }

    /**
     * Binds with padding that appears only after the ad has loaded, applied to this banner view
     * itself.
     */
    fun bindWidthPadding(
        model: AdAdaptiveBannerModel,
        @DimenRes paddingTopRes: Int,
        @DimenRes paddingBottomRes: Int
    ) {
        bind(model, PaddingListener(this, paddingTopRes, paddingBottomRes))
    }
}
