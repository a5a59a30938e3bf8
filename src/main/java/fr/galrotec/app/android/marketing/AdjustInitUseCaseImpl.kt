package fr.galrotec.app.android.marketing

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import fr.galrotec.domain.marketing.AdjustInitUseCase
import fr.galrotec.domain.privacy.usecases.GetAcceptedGoogleUseCase
import fr.galrotec.library.core.android.AppConfig
import javax.inject.Inject

private const val GOOGLE_DMA_KEY = "google_dma"
private const val AD_PERSONALIZATION_KEY = "ad_personalization"
private const val AD_USER_DATA_KEY = "ad_user_data"

/**
 * Starts the Adjust SDK with the app's token (production environment in production builds, the
 * sandbox otherwise). Google's DMA consent, as the user gave it, is sent before the SDK starts,
 * so its first session already carries it; later changes go through
 * AdjustUpdateVendorsDMAComplianceUseCaseImpl.
 */
class AdjustInitUseCaseImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val application: Application,
    private val getAcceptedGoogleUseCase: GetAcceptedGoogleUseCase,
) : AdjustInitUseCase {

    override suspend fun invoke() {
        val environment =
            if (appConfig.isProd) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
        val config = AdjustConfig(application, appConfig.adjustAppToken, environment)
        if (appConfig.isDebug) {
            config.setLogLevel(LogLevel.VERBOSE)
        }

        // A failed consent lookup counts as refused.
        val googleAccepted = getAcceptedGoogleUseCase().getOrDefault(false)
        val optionValue = if (googleAccepted) "1" else "0"
        val thirdPartySharing = AdjustThirdPartySharing(googleAccepted).apply {
            addGranularOption(GOOGLE_DMA_KEY, AD_PERSONALIZATION_KEY, optionValue)
            addGranularOption(GOOGLE_DMA_KEY, AD_USER_DATA_KEY, optionValue)
        }
        Adjust.trackThirdPartySharing(thirdPartySharing)
        Adjust.initSdk(config)
    }
}
