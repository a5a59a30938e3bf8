package fr.galrotec.library.advertising.data.repository

import fr.galrotec.library.advertising.core.di.InterstitialAdModule
import fr.galrotec.library.advertising.domain.repository.HomeInterstitialAdRepository
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject

/**
 * Implémentation du repository {@link HomeInterstitialAdRepository} qui donne les accès aux preferences
 *
 * @property homeInterstitialAdIsVisible la préferences qui donnent accès à la fonction [set]
 */
class HomeInterstitialAdRepositoryImpl @Inject constructor(
    @InterstitialAdModule.InterstitialAdPrefsModule.InterstitialAdIsVisible
    private val homeInterstitialAdIsVisible: BooleanPreference
) : HomeInterstitialAdRepository {

    /**
     * Set the preferences [homeInterstitialAdIsVisible] to false.
     */
    override suspend fun hideAtNextAppOpening() = homeInterstitialAdIsVisible.set(false)

    /**
     * Set the preferences [homeInterstitialAdIsVisible] to true.
     */
    override suspend fun init() = homeInterstitialAdIsVisible.set(true)

    /**
     * retourne la valeur sauvegarder dans les preferences [homeInterstitialAdIsVisible].
     */
    override suspend fun shouldDisplayInterstitial(): Boolean = homeInterstitialAdIsVisible.get()
}
