/*
 * Exposes the visual options stored under the fixed key "BONJOUR" as a flow, passing the
 * repository's stream through unchanged, including any null values it emits.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.map.domain.VisualOptionsRepository
import com.calvevel.map.domain.model.VisualOptions
import fr.galrotec.domain.map.usecases.GetVisualOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetVisualOptionsImpl @Inject constructor(
    private val visualOptionsRepository: VisualOptionsRepository
) : GetVisualOptions {
    override suspend fun invoke(): Flow<VisualOptions?> {
        return visualOptionsRepository.getVisualOptions("BONJOUR")
    }
}
