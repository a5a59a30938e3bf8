/*
 * Runs one remote autocomplete search on the io context and returns the repository's Result
 * unchanged.
 */
package fr.galrotec.data.autocomplete.usacases

import fr.galrotec.data.autocomplete.repositories.AutocompleteRemoteConfigRepository
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepository
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase.Params
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Implementation of [GetSearchSuggestionsUseCase]
 */
class GetSearchSuggestionsUseCaseImpl @Inject constructor(
	private val contextProvider: CoroutineContextProvider,
	private val autocompletionRepository: AutocompletionRepository,
	private val remoteConfigRepository: AutocompleteRemoteConfigRepository
) : GetSearchSuggestionsUseCase {

	/**
	 * No minimum query length is checked here, so even an empty or one-character query reaches the
	 * repository, and oymAutocompleteMx is read from remote config on each call.
	 */
	override suspend operator fun invoke(params: Params) = withContext(contextProvider.io) {
		autocompletionRepository.getAutocompleteSuggestions(
			params.query,
			remoteConfigRepository.oymAutocompleteMx,
			params.northEast,
			params.southWest,
			params.filteredPoiType
		)
	}
}
