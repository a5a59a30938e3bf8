/*
 * Resets the map layer to NEUTRAL when the layer stored for EventClient.BONJOUR is not a
 * predefined one. The work runs on the io context from CoroutineContextProvider.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import fr.galrotec.domain.map.usecases.RemoveEventLayer
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class RemoveEventLayerImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getVisualOptions: GetVisualOptions,
    private val setVisualOptions: SetVisualOptions,
) : RemoveEventLayer {
    override suspend fun invoke() {
        withContext(coroutineContextProvider.io) {
            // Only the first emission is read. An empty flow yields null, and then nothing
            // changes.
            val visualProperties = getVisualOptions(EventClient.BONJOUR).firstOrNull()
            if (visualProperties != null) {
                // A layer whose suffix is a key of the predefined map is kept as it is.
                if (!Layer.getPredefinedLayers().containsKey(visualProperties.layer.urlSuffix)) {
                    setVisualOptions.setLayer(Layer.NEUTRAL)
                }
            }
        }
    }
}
