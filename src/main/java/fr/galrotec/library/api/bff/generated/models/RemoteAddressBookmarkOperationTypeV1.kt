/*
 * Enumerates the bookmark operations that each manage result reports by kind.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opérations supportées sur les adresses enregistrées
 *
 */
@Serializable
public enum class RemoteAddressBookmarkOperationTypeV1 {
  /**
   * JSON carries the lowercase SerialName, not the constant name.
   */
  @SerialName("delete")
  DELETE,
  @SerialName("create")
  CREATE,
}
