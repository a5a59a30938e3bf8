/*
 * Serializable device request carrying client id, guid, push id and OS version.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Input that omits batchId or label decodes with that field set to null.
 */
@Serializable
public data class RemoteDeviceGenericRequestV1(
  public val clientId: String,
  public val guid: String,
  public val pushId: String,
  public val osVersion: String,
  public val batchId: String? = null,
  public val label: String? = null,
)
