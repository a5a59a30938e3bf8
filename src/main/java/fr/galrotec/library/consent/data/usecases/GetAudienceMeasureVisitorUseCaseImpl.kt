/*
 * Exposes the stored audience-measure visitor choice as a Flow of nullable Boolean, so observers
 * can tell an unanswered preference (null) from an explicit true or false.
 */
package fr.galrotec.library.consent.data.usecases

import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.library.consent.data.ConsentDataModule
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class GetAudienceMeasureVisitorUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @param:ConsentDataModule.AudienceMeasureVisitor private val audienceMeasureVisitorPreference: BooleanPreference,
) : GetAudienceMeasureVisitorUseCase {

    /**
     * Each value emitted by asFlow is checked against isSet(). While isSet() is false, the value
     * read is replaced by null, so a default false never looks like a real choice. flowOn runs the
     * preference reads on the io context.
     */
    override fun invoke(): Flow<Boolean?> =
        audienceMeasureVisitorPreference
            .asFlow()
            .map { hasValue -> if (audienceMeasureVisitorPreference.isSet()) hasValue else null }
            .flowOn(coroutineContextProvider.io)
}
