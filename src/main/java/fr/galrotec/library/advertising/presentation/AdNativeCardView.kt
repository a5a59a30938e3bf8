/*
 * Shows a native ad as a card. The layout is inflated in each constructor, and its headline, media
 * and call-to-action views are registered with a NativeAdView. A NativeAd arrives either from an
 * AdLoader request started by bind with an AdIdentifier, or already loaded inside an
 * AdLoadedUiModel.Native. In both paths the assets are written into the views before setNativeAd
 * hands the ad to the NativeAdView, and destroy forwards to that NativeAdView.
 */
package fr.galrotec.library.advertising.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import fr.galrotec.library.advertising.R
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.design.extension.getDrawableCompat

class AdNativeCardView : FrameLayout {

    private lateinit var nativeAdView: NativeAdView
    private lateinit var attributionView: TextView
    private lateinit var headline: TextView
    private lateinit var mediaView: MediaView
    private lateinit var actionButton: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Every constructor calls this, so the lateinit fields are set before any bind. Registering
     * the asset views on nativeAdView tells the SDK which views show the headline, media and call
     * to action.
     */
    private fun initViews() {
        inflate(context, R.layout.ad_native_card_view, this)
        setBackgroundResource(R.drawable.card_bg)
        elevation = context.resources.getDimension(R.dimen.card_elevation)
        foreground = context.getDrawableCompat(R.drawable.ripple_rounded_bottom)
        nativeAdView = findViewById(R.id.ad_native_view)
        attributionView = findViewById(R.id.ad_native_attribution)
        headline = findViewById(R.id.ad_native_headline)
        mediaView = findViewById(R.id.ad_native_media_view)
        actionButton = findViewById(R.id.ad_native_action_btn)
        nativeAdView.headlineView = headline
        nativeAdView.mediaView = mediaView
        nativeAdView.callToActionView = actionButton
    }

    /**
     * Requests a native ad for adSpaceId with a default request. The card is filled later, from
     * the callback, when the ad arrives.
     */
    fun bind(adIdentifier: AdIdentifier) {
        AdLoader.Builder(
            context,
            adIdentifier.adSpaceId
        ).forNativeAd { nativeAd ->
            populateNativeAd(
                this,
                nativeAd
            )
        }.build().loadAd(AdRequest.Builder().build())
    }

    fun bind(uiModel: AdLoadedUiModel.Native) {
        // A headline text equal to the one already shown is treated as the same ad, so the views
        // and the native ad are not set again.
        if (headline.text.toString() == uiModel.nativeAd.headline) {
            return
        }
        // When the MediaView adds an ImageView child, adjustViewBounds lets that image keep its
        // aspect ratio within the view's bounds.
        mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                // Do Nothing
            }
        })
        headline.text = uiModel.nativeAd.headline
        // Media content can be null, and then the media view is left unchanged.
        uiModel.nativeAd.mediaContent?.run {
            mediaView.setMediaContent(this)
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        }
        actionButton.text = uiModel.nativeAd.callToAction
        // Called after the assets are filled, so the NativeAdView is bound to the ad whose content
        // the views now show.
        nativeAdView.setNativeAd(uiModel.nativeAd)
    }

    fun destroy() {
        nativeAdView.destroy()
    }

    companion object {
        /**
         * Fills the card from an ad delivered by the AdLoader callback. It writes the same assets
         * as bind with a ui model, but without the headline check or the hierarchy listener.
         */
        private fun populateNativeAd(view: AdNativeCardView, nativeAd: NativeAd) {
            view.headline.text = nativeAd.headline
            nativeAd.mediaContent?.run {
                view.mediaView.setMediaContent(this)
                view.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            }
            view.actionButton.text = nativeAd.callToAction
            view.nativeAdView.setNativeAd(nativeAd)
        }
    }
}
