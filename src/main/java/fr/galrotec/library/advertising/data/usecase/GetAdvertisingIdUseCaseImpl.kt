package fr.galrotec.library.advertising.data.usecase

import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository
import fr.galrotec.library.advertising.domain.usecase.GetAdvertisingIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Use Case qui retourne l'Id Publicitaire
 *
 * @property advertisingRepository le repository qui gère l'aspect publicitaire
 * @property coroutineContextProvider le coroutine Context provider
 */
class GetAdvertisingIdUseCaseImpl @Inject constructor(
    private val advertisingRepository: AdvertisingIdRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetAdvertisingIdUseCase {

    /**
     * Récupère l'Id Publicitaire avec le [advertisingRepository].
     *
     * Si l'AdvertisingId est null, retourne une exception avec [IllegalStateException]
     * sinon l'Id rentrée dans le [Result.success]
     *
     * @return Un [Result] avec l'Id de la publicité ou une exception
     */
    override suspend operator fun invoke(): Result<String> =
        withContext(coroutineContextProvider.io) {
            // Runs on the io context because the repository call blocks. A null id becomes an
            // IllegalStateException, which is caught below with every other error, so invoke
            // returns a failure Result instead of throwing.
            return@withContext try {
                advertisingRepository.getAdvertisingId()?.let { advertisingId ->
                    Result.success(advertisingId)
                } ?: throw IllegalStateException()
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
