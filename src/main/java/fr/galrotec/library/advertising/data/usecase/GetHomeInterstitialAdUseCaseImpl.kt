package fr.galrotec.library.advertising.data.usecase

import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.advertising.domain.repository.HomeInterstitialAdRepository
import fr.galrotec.library.advertising.domain.usecase.GetHomeInterstitialAdUseCase
import fr.galrotec.library.analytics.util.GetHomeInterstitialAdTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Use Case qui retourne l'Ad Unit Id de l'interstitial
 *
 * @property adsConfigRepository le repository qui contient les [AdConfig]
 * @property homeInterstitialAdRepository le repository qui gère l'interstitial
 * @property coroutineContextProvider le coroutine Context provider
 * @property getHomeInterstitialAdTracer le tracer qui mesure la récupération de l'interstitial
 */
class GetHomeInterstitialAdUseCaseImpl @Inject constructor(
    private val adsConfigRepository: AdsConfigRepository,
    private val homeInterstitialAdRepository: HomeInterstitialAdRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    @GetHomeInterstitialAdTracer private val getHomeInterstitialAdTracer: Tracer
) : GetHomeInterstitialAdUseCase {

    /**
     * Récupère l'Id de l'ad unit d'un interstitial avec le [adsConfigRepository].
     *
     * Si l'interstitial ne doit pas être affiché selon [homeInterstitialAdRepository], on retourne une exception.
     * Si l'Id de l'Ad Unit Id est null, on retourne une exception avec [IllegalArgumentException]
     * sinon l'Id rentrée dans le [Result.success]
     *
     * @return Un [Result] avec l'Id de la publicité ou une exception
     */
    override suspend fun invoke(): Result<String> = withContext(coroutineContextProvider.io) {
        // The tracer starts before any check. Every branch below adds a "Result" attribute and
        // stops it, so a new branch must do the same or the trace is never stopped.
        getHomeInterstitialAdTracer.start()

        // When the preference says hidden, this fails without reading the config or changing the
        // preference.
        return@withContext if (!homeInterstitialAdRepository.shouldDisplayInterstitial()) {
            Exception("Home interstitial should be hidden").also {
                getHomeInterstitialAdTracer.addAttribute("Result", "Failed to retrieve interstitial ad: ${it.message}")
                getHomeInterstitialAdTracer.stop()
            }.let { Result.failure(it) }
        } else {
            val adConfig = adsConfigRepository.getAdConfig(AdIdentifier.HOME_INTERSTITIAL)
            // A null config and a config with a null adUnitId both lead to the failure branch.
            val adUnitId = adConfig?.adUnitId

            // The flag is cleared before adUnitId is checked, so the interstitial is offered at
            // most once until init sets it back to true, even when the config is missing.
            homeInterstitialAdRepository.hideAtNextAppOpening()

            return@withContext if (adUnitId != null) {
                getHomeInterstitialAdTracer.addAttribute("Result", "success")
                getHomeInterstitialAdTracer.stop()
                Result.success(adUnitId)
            } else {
                // Only this failure is logged with Timber; the hidden case is recorded on the
                // tracer alone.
                IllegalArgumentException("Missing AdConfig for identifier home_interstitial").also {
                    Timber.e(it)
                    getHomeInterstitialAdTracer.addAttribute("Result", "Failed to retrieve interstitial ad: ${it.message}")
                    getHomeInterstitialAdTracer.stop()
                }.let { Result.failure(it) }
            }
        }
    }
}
