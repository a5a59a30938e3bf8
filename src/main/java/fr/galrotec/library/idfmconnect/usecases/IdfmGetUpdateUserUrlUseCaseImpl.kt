/*
 * Builds the account-editing page URL on the IO context from a configured base URL and the current
 * locale. The result is always a success.
 */
package fr.galrotec.library.idfmconnect.usecases

import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider
import fr.galrotec.domain.authentication.usecases.IdfmGetUpdateUserUrlUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.withContext

class IdfmGetUpdateUserUrlUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val editAccountUrlProvider: EditAccountUrlProvider,
    private val currentLocaleProvider: Provider<Locale>,
) : IdfmGetUpdateUserUrlUseCase {
    override suspend operator fun invoke(): Result<String> =
        withContext(coroutineContextProvider.io) {
            Result.success(buildEditAccountUrl(editAccountUrlProvider, currentLocaleProvider))
        }

    private fun buildEditAccountUrl(
        editAccountUrlProvider: EditAccountUrlProvider,
        currentLocaleProvider: Provider<Locale>,
    ): String {
        // The locale is read again on each call, so a language change applies to the next
        // invocation.
        val locale = currentLocaleProvider.get()
        // Only the language code is compared. For "fr_FR" or "fr_CA" the French path is appended,
        // and for "en_US" or "de_DE" the English one. The suffix is joined to editUrl with no
        // separator.
        return "${editAccountUrlProvider.editUrl}${
            if (locale.language == Locale.FRENCH.language)
                "informations-personnelles?webview=true"
            else "en/personal-information?webview=true"
        }"
    }
}
