/*
 * Works out the ticket source type. When hasDematSupportInstalled is true, the stored preference
 * text names the type; otherwise the result is always EXTERNAL_CARD, and any exception is returned
 * as a failed Result.
 */
package fr.galrotec.library.tickets.data.local.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import javax.inject.Inject

class GetCurrentSourceTypeUseCaseImpl @Inject constructor(
    @DematSupportInstalled private val dematSupportInstalled: StringPreference
) : GetCurrentSourceTypeUseCase {

    override suspend fun invoke(hasDematSupportInstalled: Boolean): Result<SourceTypeDomain> {
        return runCatching {
            if(hasDematSupportInstalled) {
                // The stored text must match an enum constant name exactly, case included;
                // anything else makes valueOf throw, which runCatching turns into a failure.
                dematSupportInstalled.get().toString().run {
                    SourceTypeDomain.valueOf(this)
                }
            } else {
                SourceTypeDomain.EXTERNAL_CARD
            }
        }
    }
}
