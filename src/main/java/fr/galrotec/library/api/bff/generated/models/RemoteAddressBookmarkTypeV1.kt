/*
 * Enumerates saved-address kinds; in JSON each constant reads and writes as its lowercase
 * SerialName.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type d'adresse enregistrée
 *
 */
@Serializable
public enum class RemoteAddressBookmarkTypeV1 {
  @SerialName("home")
  HOME,
  @SerialName("work")
  WORK,
  @SerialName("other")
  OTHER,
}
