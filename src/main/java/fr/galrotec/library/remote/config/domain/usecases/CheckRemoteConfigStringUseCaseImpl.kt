/*
 * Reads a string remote-config value using the key carried by the typed parameter. The read is
 * wrapped so that a thrown exception is returned as a failed Result.
 */
package fr.galrotec.library.remote.config.domain.usecases

import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class CheckRemoteConfigStringUseCaseImpl @Inject constructor(
  private val reader: RemoteConfigReader,
) : NonSuspendUseCaseWithParams<RemoteConfigStringType, String> {

  override fun invoke(param: RemoteConfigStringType): Result<String> =
    runCatching { reader.getString(key = param.key) }
}
