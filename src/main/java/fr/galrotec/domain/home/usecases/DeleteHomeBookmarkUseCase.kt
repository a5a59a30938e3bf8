/*
 * Use case contract that deletes one home bookmark by Int id, returning nothing.
 */
package fr.galrotec.domain.home.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams

interface DeleteHomeBookmarkUseCase : UseCaseNoResultWithParams<DeleteHomeBookmarkUseCase.Param> {

    data class Param(val bookmarkId: Int)
}
