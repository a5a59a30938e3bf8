/*
 * Stands in for the backup use case: it reports success on the io context without reading the
 * support preference or calling any NFC or backup repository.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.usecases.backup.SaveBackupContractsUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SaveBackupContractsUseCaseMockImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) : SaveBackupContractsUseCase {

    override suspend fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        Result.success(Unit)
    }
}
