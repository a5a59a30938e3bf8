/*
 * Reads the device brand and model from the device-info repository and stores each one as a user
 * attribute through the Batch wrapper. Both reads and writes run on the IO context from the
 * provider, so callers may invoke it from the main thread.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.privacy.repository.DeviceInfoRepository
import fr.galrotec.domain.privacy.usecases.TrackDeviceInfoUseCase
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class TrackDeviceInfoUseCaseImpl @Inject constructor(
  private val deviceInfoRepository: DeviceInfoRepository,
  private val batchUserWrapper: BatchUserWrapper,
  private val coroutineContextProvider: CoroutineContextProvider,
) : TrackDeviceInfoUseCase {

  /** Sends `device_brand` and `device_model` user attributes to Batch. */
  override suspend operator fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
    // The brand is written before the model; if a read or write throws, the exception leaves the
    // coroutine and no failure Result is built.
    batchUserWrapper.setUserAttribute(DEVICE_BRAND, deviceInfoRepository.getDeviceBrand())
    batchUserWrapper.setUserAttribute(DEVICE_MODEL, deviceInfoRepository.getDeviceModel())
    Result.success(Unit)
  }

  /**
   * Attribute key names under which the two values are stored.
   */
  private companion object {
    const val DEVICE_BRAND = "device_brand"
    const val DEVICE_MODEL = "device_model"
  }
}
