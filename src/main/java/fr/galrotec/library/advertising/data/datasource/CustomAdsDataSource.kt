/*
 * Wraps the Google Mobile Ads SDK: it initializes the SDK and loads one ad unit described by an
 * AdConfig. The result may come back as a native ad or as an ad manager banner view, each wrapped
 * in an AdLoadedUiModel tagged with the caller's AdIdentifier. The same loader setup is offered
 * two ways: a cold Flow that loads on collection, and a LiveData that loads when it gains an
 * active observer. A null or disabled config loads nothing either way, and load failures are only
 * logged, never delivered.
 */
package fr.galrotec.library.advertising.data.datasource

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

import timber.log.Timber

/**
 * Data source handling the interface with the Google Mobile Ads SDK
 */
@Singleton
internal class CustomAdsDataSource @Inject constructor(
    private val application: Application,
) {
    /**
     * Hands the application to the SDK's global initializer; no completion listener is passed, so
     * callers are not told when it finishes.
     */
    internal fun initializeSdk() {
        MobileAds.initialize(application)
    }

    /**
     * A null config counts as disabled: the safe call yields null, which does not equal true, so
     * the else branch returns a flow that completes at once without emitting.
     */
    internal fun loadAdsFlow(
        config: AdConfig?,
        adIdentifier: AdIdentifier,
        adWidth: Int,
    ): Flow<AdLoadedUiModel> = if (config?.isEnabled == true) {
        // Nothing runs until the flow is collected, and each collection builds and issues a fresh
        // load request.
        callbackFlow {
            // One loader registers both formats, so whichever format the server returns is
            // emitted; adWidth is both width and maximum height, e.g. 320 requests an inline
            // adaptive banner 320 wide and at most 320 tall.
            val ad = AdLoader
                .Builder(application, config.adUnitId)
                .forNativeAd { postNativeAd(this, adIdentifier, it) }
                .forAdManagerAdView(
                    { postAdManagerView(this, adIdentifier, it) },
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, adWidth)
                )
                .withAdListener(
                    object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Timber.tag("[ADS]")
                                .d(
                                    "Ad %s (%s) failed to load. %s",
                                    config.adIdentifier,
                                    config.adUnitId,
                                    adError
                                )
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            Timber.tag("[ADS]")
                                .d("Ad %s (%s) impression", config.adIdentifier, config.adUnitId)
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            Timber.tag("[ADS]")
                                .d("Ad %s (%s) loaded", config.adIdentifier, config.adUnitId)
                        }
                    }
                )
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            ad.loadAd(AdManagerAdRequest.Builder().build())
            Timber.tag("[ADS]").d("Ad %s (%s) load", config.adIdentifier, config.adUnitId)

            // Keeps the producer suspended so callbacks arriving later can still send; the flow
            // ends only when the collector cancels, and nothing is released on close.
            awaitClose { }
        }
    } else {
        Timber.tag("[ADS]").d("Ad %s is disabled with remote config", adIdentifier)
        emptyFlow()
    }

    /**
     * trySend does not suspend, so it can be called from the SDK callback; its result is ignored,
     * so an emission refused by a closed or full channel is dropped.
     */
    private fun postNativeAd(
        scope: ProducerScope<AdLoadedUiModel>,
        identifier: AdIdentifier,
        nativeAd: NativeAd,
    ) {
        scope.trySend(AdLoadedUiModel.Native(identifier, nativeAd))
    }

    private fun postAdManagerView(
        scope: ProducerScope<AdLoadedUiModel>,
        identifier: AdIdentifier,
        adManagerAdView: AdManagerAdView,
    ) {
        scope.trySend(AdLoadedUiModel.AdaptiveBanner(identifier, adManagerAdView))
    }

    /**
     * Unlike loadAdsFlow, the returned LiveData keeps only the latest ad, and an observer that
     * subscribes later immediately receives that last value.
     */
    internal fun loadLiveDataAds(
        config: AdConfig?,
        adIdentifier: AdIdentifier,
        adWidth: Int,
    ): LiveData<AdLoadedUiModel> {
        return AdsLiveData(config, application, adIdentifier, adWidth)
    }

    /**
     * The config is checked at activation rather than at construction, so a null or disabled
     * config gives a LiveData that never receives a value.
     */
    private class AdsLiveData(
        private val config: AdConfig?,
        val context: Context,
        val adIdentifier: AdIdentifier,
        val adWidth: Int,
    ) : MutableLiveData<AdLoadedUiModel>() {
        /**
         * onActive fires each time the active observer count goes from zero to one, so every
         * reactivation issues another load, and a later ad replaces the current value.
         */
        override fun onActive() {
            super.onActive()

            if (config?.isEnabled == true) {
                val ad = AdLoader
                    .Builder(context, config.adUnitId)
                    .forNativeAd { postNativeAd(it) }
                    .forAdManagerAdView(
                        { postAdManagerView(it) },
                        AdSize.getInlineAdaptiveBannerAdSize(adWidth, adWidth)
                    )
                    .withAdListener(
                        object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                Timber.tag("[ADS]")
                                    .d(
                                        "Ad %s (%s) failed to load. %s",
                                        config.adIdentifier,
                                        config.adUnitId,
                                        adError
                                    )
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Timber.tag("[ADS]")
                                    .d("Ad %s (%s) impression", config.adIdentifier, config.adUnitId)
                            }

                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                Timber.tag("[ADS]")
                                    .d("Ad %s (%s) loaded", config.adIdentifier, config.adUnitId)
                            }
                        }
                    )
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()

                ad.loadAd(AdManagerAdRequest.Builder().build())
                Timber.tag("[ADS]").d("Ad %s (%s) load", config.adIdentifier, config.adUnitId)
            } else {
                Timber.tag("[ADS]").d("Ad %s is disabled with remote config", adIdentifier)
            }
        }

        /**
         * Assigns value directly, replacing any earlier ad held for this identifier.
         */
        private fun postNativeAd(nativeAd: NativeAd) {
            value = AdLoadedUiModel.Native(adIdentifier, nativeAd)
        }

        private fun postAdManagerView(adManagerAdView: AdManagerAdView) {
            value = AdLoadedUiModel.AdaptiveBanner(adIdentifier, adManagerAdView)
        }
    }
}
