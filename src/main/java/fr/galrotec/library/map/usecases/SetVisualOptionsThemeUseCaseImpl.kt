/*
 * Forwards the given Theme to SetVisualOptions.setTheme and returns when it finishes, adding no
 * validation or context switch of its own.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import fr.galrotec.domain.map.usecases.SetVisualOptionsThemeUseCase
import javax.inject.Inject

class SetVisualOptionsThemeUseCaseImpl @Inject constructor(
    private val setVisualOptionsUseCase: SetVisualOptions,
) : SetVisualOptionsThemeUseCase {
    override suspend fun invoke(theme: Theme) {
        setVisualOptionsUseCase.setTheme(theme)
    }
}
