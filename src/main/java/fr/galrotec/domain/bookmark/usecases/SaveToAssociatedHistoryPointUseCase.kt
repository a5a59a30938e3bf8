/*
 * Declares a use case contract that takes an address bookmark together with a history point as one
 * params object and returns Unit.
 */
package fr.galrotec.domain.bookmark.usecases

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SaveToAssociatedHistoryPointUseCase : UseCaseWithParams<SaveToAssociatedHistoryPointUseCase.Params, Unit> {

    data class Params(
        val addressBookmark: AddressBookmark,
        val historyPoint: HistoryPoint,
    )

}
