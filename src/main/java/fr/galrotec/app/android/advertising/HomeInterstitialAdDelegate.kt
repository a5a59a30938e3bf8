/*
 * Loads one interstitial ad as a cold Flow that emits at most one ad and then completes. A tracer
 * starts when loading begins and stops when loading fails or when an ad arrives after a time limit
 * read from a feature flag. For an ad that was emitted, it stops when the fullscreen callback
 * reports the ad dismissed or failed to show.
 */
package fr.galrotec.app.android.advertising

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.library.analytics.util.DisplayHomeInterstitialAdTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureConfig
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HomeInterstitialAdDelegate @Inject constructor(
    @ApplicationContext private val context: Context,
    @DisplayHomeInterstitialAdTracer private val tracer: Tracer,
    private val timeRepository: TimeRepository
) {

    fun load(adUnitId: String?): Flow<InterstitialAd> = callbackFlow {
        // A null ad unit id completes the flow without emitting anything, before the tracer
        // starts.
        if (adUnitId == null) {
            close()
            return@callbackFlow
        }
        tracer.start()

        // Ads loaded after this instant are discarded
        val limitInstant = timeRepository.nowInstant().plus(
            FeatureFlagRuntimeBehavior
                .getIntValue(RemoteFeatureConfig.MAX_INTERSTITIAL_AD_LOADING_DELAY_IN_MILLIS)
                .toDuration(DurationUnit.MILLISECONDS)
        )
        // Every path through this callback closes the channel, which ends awaitClose and completes
        // the flow.
        val adLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                tracer.addAttribute("Result", "Failed loading: ${adError.message}")
                tracer.stop()
                channel.close()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // An ad that arrives exactly at the limit is still accepted. With a 3000 ms flag
                // and loading started at time t, an ad loaded at t+2.5 s is emitted. An ad loaded
                // at t+4 s is dropped, and the flow completes empty.
                if (timeRepository.nowInstant().compareTo(limitInstant) <= 0) {
                    // The fullscreen callback is attached before emitting, so the tracer still
                    // stops even if the collector shows the ad at once.
                    attachFullScreenCallback(interstitialAd)
                    channel.trySend(interstitialAd)
                } else {
                    tracer.addAttribute("Result", "Failed loading: over time limit")
                    tracer.stop()
                }
                channel.close()
            }
        }

        loadInterstitialAd(adUnitId, adLoadCallback)

        // Suspends until a load callback closes the channel. callbackFlow requires this call, and
        // without it the builder fails with an IllegalStateException when the block returns.
        awaitClose()
    }

    /**
     * Impression and shown events only add attributes. The trace ends only when the ad is
     * dismissed or fails to show.
     */
    private fun attachFullScreenCallback(ad: InterstitialAd) {
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                tracer.addAttribute("Result", "Success, ad dismissed fullscreen")
                tracer.stop()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                tracer.addAttribute("Result", "Failed to show fullscreen: ${adError.message}")
                tracer.stop()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                tracer.addAttribute("Result", "Success, ad shown")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                tracer.addAttribute("Result", "Success, ad shown in fullscreen")
            }
        }
    }

    /**
     * Load a new interstitial.
     *
     * @see InterstitialAd.load
     */
    internal fun loadInterstitialAd(
        adUnitId: String,
        adLoadCallback: InterstitialAdLoadCallback
    ) {
        // Each load builds a default request with no extras or targeting.
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            adLoadCallback
        )
    }
}
