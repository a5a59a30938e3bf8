package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Résultat d'une opération
 *
 * @param index index de l'opération
 * @param operationType Opérations supportées sur les adresses enregistrées
 * @param success Indique si l'opération a réussi
 * @param message Description du résultat de l'opération
 */
@Serializable
public data class RemoteAddressBookmarkManageResultV1(
  public val index: Int,
  public val operationType: RemoteAddressBookmarkOperationTypeV1,
  public val success: Boolean,
  public val message: String? = null,
)
