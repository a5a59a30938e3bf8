/*
 * Returns the offer data currently held by the local repository, always wrapped in a successful
 * Result, since the read is an in-memory field access.
 */
package fr.galrotec.library.maas.data.localdata.interactor.impl

import fr.galrotec.library.maas.data.common.model.LocalDataModel
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOfferDataUseCase
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository

import javax.inject.Inject

class GetLocalOfferDataUseCaseImpl @Inject constructor(
    private val localRepository: MaasDataLocalRepository
) : GetLocalOfferDataUseCase {

    override suspend fun invoke(): Result<LocalDataModel.LocalOfferDataModel> {
        return Result.success(localRepository.getLocalOfferData())
    }
}
