/*
 * Stores the audience-measure visitor choice in the BooleanPreference with the
 * AudienceMeasureVisitor qualifier, the same one the reading use case observes.
 */
package fr.galrotec.library.consent.data.usecases

import fr.galrotec.domain.consent.usecases.SetAudienceMeasureVisitorUseCase
import fr.galrotec.library.consent.data.ConsentDataModule
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SetAudienceMeasureVisitorUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @param:ConsentDataModule.AudienceMeasureVisitor private val audienceMeasureVisitorPreference: BooleanPreference,
) : SetAudienceMeasureVisitorUseCase {

    override suspend fun invoke(audienceMeasureVisitor: Boolean) {
        // The write runs on the io context, and invoke suspends until set returns, so callers on
        // the main thread do not block on storage.
        withContext(coroutineContextProvider.io) {
            audienceMeasureVisitorPreference.set(audienceMeasureVisitor)
        }
    }
}
