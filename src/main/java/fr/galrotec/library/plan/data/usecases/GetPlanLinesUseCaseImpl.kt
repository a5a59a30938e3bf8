/*
 * Returns the repository's lines whose mode belongs to a requested group: the group is first
 * mapped to a list of business modes, then the full line list is filtered by it on the IO context.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.LinesWithPlanRepository
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.domain.plan.usecases.GetPlanLinesUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.models.BusinessMode
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetPlanLinesUseCaseImpl @Inject constructor(
    private val linesWithPlanRepository: LinesWithPlanRepository,
    private val contextProvider: CoroutineContextProvider,
) : GetPlanLinesUseCase {

    override suspend fun invoke(group: PlansLineGroup): Result<List<Line>> =
        withContext(contextProvider.io) {
            // This when has no else branch, so adding a PlansLineGroup value means adding a mode
            // list here before it compiles.
            val businessModes = when (group) {
                PlansLineGroup.RAIL -> listOf(
                    BusinessMode.METRO,
                    BusinessMode.RER,
                    BusinessMode.TRANSILIEN,
                    BusinessMode.TER,
                    BusinessMode.TRAM,
                    BusinessMode.CABLE,
                )
                PlansLineGroup.BUS -> listOf(BusinessMode.BUS)
                PlansLineGroup.NOCTILIEN -> listOf(BusinessMode.NOCTILIEN)
            }

            linesWithPlanRepository.getLines().mapCatching {
                // Repository order is kept. A line outside the chosen modes is left out, such as a
                // BUS line when RAIL is requested. An empty match is still a success.
                it.filter { line ->
                    line.mode in businessModes
                }
            }
        }
}
