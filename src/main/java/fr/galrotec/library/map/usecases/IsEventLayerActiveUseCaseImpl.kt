package fr.galrotec.library.map.usecases

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import fr.galrotec.domain.map.usecases.IsEventLayerActiveUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsEventLayerActiveUseCaseImpl @Inject constructor(
    private val getVisualOptions: GetVisualOptions
) : IsEventLayerActiveUseCase {
    /**
     * Emits true when the current layer's urlSuffix is not a key of Layer.getPredefinedLayers(). Any
     * predefined layer gives false.
     */
    override operator fun invoke(): Flow<Boolean> = getVisualOptions(
        client = EventClient.BONJOUR
    ).map { visualOptions -> !Layer.getPredefinedLayers().containsKey(visualOptions.layer.urlSuffix) }

}
