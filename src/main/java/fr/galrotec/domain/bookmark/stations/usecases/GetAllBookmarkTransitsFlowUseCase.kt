/*
 * Declares a flow use case that takes no parameters and is typed on a list of strings.
 */
package fr.galrotec.domain.bookmark.stations.usecases

import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultNoParams

interface GetAllBookmarkTransitsFlowUseCase : FlowUseCaseNoResultNoParams<List<String>>
