/*
 * Narrows the shared GetVisualOptions use case to the BONJOUR client, so callers get that client's
 * visual options flow without choosing a client.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import fr.galrotec.domain.map.usecases.GetVisualOptionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetVisualOptionsUseCaseImpl @Inject constructor(
    private val getVisualOptions: GetVisualOptions
) : GetVisualOptionsUseCase {
    override operator fun invoke(): Flow<VisualOptions> = getVisualOptions(
        client = EventClient.BONJOUR
    )

}
