/*
 * Wraps a loaded ad for the UI as either a native ad or an Ad Manager banner view, each tagged
 * with its AdIdentifier.
 */
package fr.galrotec.library.advertising.domain.model

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd

sealed class AdLoadedUiModel {
    abstract val adIdentifier: AdIdentifier

    data class Native(
        override val adIdentifier: AdIdentifier,
        val nativeAd: NativeAd,
    ) : AdLoadedUiModel() {
        /**
         * Only the native variant has a destroy here; the banner variant declares none.
         */
        fun destroy() {
            nativeAd.destroy()
        }
    }

    data class AdaptiveBanner(
        override val adIdentifier: AdIdentifier,
        val adView: AdManagerAdView,
    ) : AdLoadedUiModel()
}
