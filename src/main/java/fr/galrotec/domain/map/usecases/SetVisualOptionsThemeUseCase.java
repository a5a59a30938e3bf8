/*
 * Use case contract that takes a Theme and yields no result; declares nothing further.
 */
package fr.galrotec.domain.map.usecases;

import com.calvevel.map.visualoptions.domain.model.Theme;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SetVisualOptionsThemeUseCase extends UseCaseNoResultWithParams<Theme> {
}
