/*
 * Returns the order data currently held by the local repository, always as a successful Result,
 * reflecting the latest setter calls made before this invocation.
 */
package fr.galrotec.library.maas.data.localdata.interactor.impl

import fr.galrotec.library.maas.data.common.model.LocalDataModel
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository

import javax.inject.Inject

class GetLocalOrderDataUseCaseImpl @Inject constructor(
    private val localRepository: MaasDataLocalRepository
) : GetLocalOrderDataUseCase {

    override suspend operator fun invoke(): Result<LocalDataModel.LocalOrderDataModel> {
        return Result.success(localRepository.getLocalOrderData())
    }
}
