/*
 * Builds the web address of the personal-information subscription page by adding a
 * locale-dependent path to the base edit URL. The returned Result is always a success.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoUrlUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.withContext

class NlpGetUserInfoUrlUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val editAccountUrlProvider: EditAccountUrlProvider,
    private val currentLocaleProvider: Provider<Locale>,
) : NlpGetUserInfoUrlUseCase {
    /**
     * The locale is read from the Provider on each call, so a language change takes effect without
     * rebuilding this object. Only the language is compared: fr_FR and fr_CA both get the French
     * path, while en_US or de_DE get the path prefixed with "en/".
     */
    private val personalInfoUrl = { provider: EditAccountUrlProvider, localeProvider: Provider<Locale> ->
        val locale = localeProvider.get()
        val editAccountUrl = if (locale.language == Locale.FRENCH.language) {
            "liberte-plus/souscription/informations-personnelles?webview=true"
        } else {
            "en/liberte-plus/souscription/informations-personnelles?webview=true"
        }
        provider.getEditUrl() + editAccountUrl
    }
    override suspend operator fun invoke(): Result<String> =
        withContext(coroutineContextProvider.io) {
            Result.success(
                personalInfoUrl(
                    editAccountUrlProvider,
                    currentLocaleProvider,
                ),
            )
        }
}
