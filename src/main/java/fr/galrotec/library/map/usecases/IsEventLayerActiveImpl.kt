package fr.galrotec.library.map.usecases

import com.calvevel.map.domain.VisualOptionsRepository
import com.calvevel.map.domain.model.Layer
import fr.galrotec.domain.map.usecases.IsEventLayerActive
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsEventLayerActiveImpl @Inject constructor(
    private val visualOptionsRepository: VisualOptionsRepository
) : IsEventLayerActive {
    /**
     * Null options or a null layer pass a null key to containsKey, which reports true unless the
     * predefined map holds a null key.
     */
    override suspend fun invoke(): Flow<Boolean> {
        // Any layer that is not one of the predefined layers counts as the event layer
        return visualOptionsRepository.getVisualOptions("BONJOUR")
            .map { !Layer.predefinedLayers.containsKey(it?.layer?.urlSuffix) }
    }
}
