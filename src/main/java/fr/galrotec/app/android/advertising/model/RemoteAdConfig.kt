package fr.galrotec.app.android.advertising.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Clé JSON pour le paramètre Firebase Remote Config `ads_display`.
 *
 * @param adSpaceId Emplacement Publicitaire de la publicité.
 * @param adUnitId Identifiant de l'unité publicitaire associée à la publicité.
 * @param isEnabled Permet d'activer ou désactiver l'affichage de la publicité.
 */
@Serializable
internal data class RemoteAdConfig(
    @SerialName("advertising_space") val adSpaceId: String?,
    @SerialName("ad_unit_id") val adUnitId: String?,
    @SerialName("is_enabled") val isEnabled: Boolean?
)
