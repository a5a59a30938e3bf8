/*
 * Reads an integer remote-config value by the parameter's key and passes the parameter's minimum
 * on to the reader. The call is wrapped so thrown exceptions come back as a failed Result.
 */
package fr.galrotec.library.remote.config.domain.usecases

import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class CheckRemoteConfigIntegerUseCaseImpl @Inject constructor(
  private val reader: RemoteConfigReader,
) : NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Int> {

  /**
   * How min affects the returned value is decided entirely inside the reader.
   */
  override fun invoke(param: RemoteConfigIntegerType): Result<Int> =
    runCatching { reader.getInt(key = param.key, min = param.min) }
}
