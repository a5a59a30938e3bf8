/*
 * Flow of SseResponse values that forwards collection to the wrapped flow; AbstractFlow adds its
 * context-preservation checks around each collectSafely.
 */
package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.model.SseResponse
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SseResultFlow<T: Any>(
    private val wrapped: Flow<SseResponse<T>>
) : AbstractFlow<SseResponse<T>>() {
    override suspend fun collectSafely(collector: FlowCollector<SseResponse<T>>) {
        wrapped.collect(collector)
    }
}
