/*
 * Passes a whole VisualOptions value straight to SetVisualOptions, invoked as a function, with no
 * validation or dispatcher change here.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import fr.galrotec.domain.map.usecases.SetVisualOptionsUseCase
import javax.inject.Inject

class SetVisualOptionsUseCaseImpl @Inject constructor(
    private val setVisualOptionsUseCase: SetVisualOptions,
) : SetVisualOptionsUseCase {
    override suspend fun invoke(visualOptions: VisualOptions) {
        setVisualOptionsUseCase(visualOptions)
    }
}
