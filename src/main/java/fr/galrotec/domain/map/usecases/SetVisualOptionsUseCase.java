/*
 * Use case contract taking a whole VisualOptions value and yielding no result; adds no members.
 */
package fr.galrotec.domain.map.usecases;

import com.calvevel.map.visualoptions.domain.model.VisualOptions;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SetVisualOptionsUseCase extends UseCaseNoResultWithParams<VisualOptions> {
}
