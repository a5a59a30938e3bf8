/*
 * On the io context, reads the EventClient.BONJOUR options once and writes a single layer through
 * SetVisualOptions.setLayer. The current layer decides whether the requested suffix or NEUTRAL's
 * suffix is applied.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import fr.galrotec.domain.map.usecases.ToggleEventLayer
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class ToggleEventLayerImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getVisualOptions: GetVisualOptions,
    private val setVisualOptions: SetVisualOptions,
) : ToggleEventLayer {
    override suspend fun invoke(urlSuffix: String?) {
        withContext(coroutineContextProvider.io) {
            // A null suffix skips everything, so nothing is read or written.
            urlSuffix?.also { layer ->

                val visualProperty = getVisualOptions(
                    EventClient.BONJOUR,
                ).firstOrNull()

                // If the current layer's suffix is outside the predefined map, NEUTRAL's suffix
                // wins over the request. For example, a request for "x" yields Layer("x") only
                // when the current layer is predefined or no options were emitted.
                val layerValue = if (
                    visualProperty != null && !Layer.getPredefinedLayers().containsKey(
                        visualProperty.layer.urlSuffix,
                    )
                ) {
                    Layer(Layer.NEUTRAL.urlSuffix)
                } else {
                    Layer(layer)
                }
                setVisualOptions.setLayer(
                    layerValue,
                )
            }
        }
    }
}
