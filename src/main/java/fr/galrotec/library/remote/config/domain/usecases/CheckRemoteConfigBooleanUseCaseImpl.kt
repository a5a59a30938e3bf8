/*
 * Reads a boolean remote-config flag using the key carried by the typed parameter. The read is
 * wrapped so that any exception from the reader becomes a failed Result instead of propagating.
 */
package fr.galrotec.library.remote.config.domain.usecases

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class CheckRemoteConfigBooleanUseCaseImpl @Inject constructor(
  private val reader: RemoteConfigReader,
) : NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean> {

  override fun invoke(param: RemoteConfigBooleanType): Result<Boolean> =
    runCatching { reader.getBoolean(key = param.key) }
}
