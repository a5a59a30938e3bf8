/*
 * Use case without parameters that returns the stored selected suggestion, or null.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface GetSelectedSearchResultUseCase : UseCaseNoParams<AutocompletionSuggestion?>
