package fr.galrotec.app.android.advertising.repository

import fr.galrotec.app.android.advertising.model.RemoteAdConfig
import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import timber.log.Timber

/**
 * Implémentation du dépôt de configuration des publicités avec Firebase Remote Config.
 *
 * Cette classe lit la configuration des publicités depuis un paramètre au format JSON le
 * service Firebase Remote Config, puis le désérialise pour renvoyer la configuration
 * publicitaire correspondant à l’identifiant demandé.
 *
 * @param reader L'implémentation de la configuration distante permettant la lecture
 *  des paramètres enregistrés sur Firebase Remote Config.
 */
internal class AdsRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) : AdsConfigRepository {
    companion object {
        /**
         * This must match the parameter name in Firebase Remote Config exactly. A mismatch throws
         * no error: the read comes back blank, and no ad gets a configuration.
         */
        private const val AD_UNITS_PARAM_KEY = "ads_display"
    }

    /**
     * Récupère la configuration publicitaire correspondant à l’identifiant [adIdentifier].
     *
     * @param adIdentifier Identifiant unique de la publicité dont on souhaite connaître la
     *  configuration.
     *
     * @return La configuration publicitaire associée à l’identifiant si elle existe, sinon
     *  `null`.
     */
    override fun getAdConfig(adIdentifier: AdIdentifier): AdConfig? {
        // Récupère les configurations de publicités.
        val adConfigs = readRemoteAdConfigs() ?: return null

        // Recherche la configuration correspondant à l'identifiant de la publicité, convertit
        // une instance de `RemoteAdConfig` en `AdConfig` et renvoie la configuration trouvée.
        return adConfigs.firstOrNull { it.adSpaceId == adIdentifier.adSpaceId }
            ?.let { toAdConfig(it, adIdentifier) }
    }

    /**
     * Convertit une instance [RemoteAdConfig] issue d’une configuration distante en un objet
     * [AdConfig] utilisable par l’application.
     *
     * Cette méthode valide les propriétés obligatoires de la configuration distante.
     * En cas de valeurs nulles ou manquantes, elle retourne `null` pour indiquer que
     * la configuration est incomplète ou invalide.
     *
     * @param config Instance de [RemoteAdConfig] provenant de la configuration distante.
     * @param identifier Identifiant de la publicité à associer à la configuration.
     *
     * @return Instance de [AdConfig] si la conversion réussit, sinon `null`.
     */
    private fun toAdConfig(
        config: RemoteAdConfig,
        identifier: AdIdentifier
    ): AdConfig? {
        // Vérifie que les propriétés obligatoires de la configuration distante sont valides.
        if (config.adSpaceId == null ||
            config.adUnitId == null ||
            config.isEnabled == null
        ) return null

        // Construit et renvoie l'instance de `AdConfig`.
        return AdConfig(identifier, config.adUnitId, config.isEnabled)
    }

    /**
     * Lit et désérialise la liste des configurations publicitaires [RemoteAdConfig] depuis un
     * paramètre Firebase Remote Config.
     *
     * Cette méthode récupère le paramètre correspondant à [AD_UNITS_PARAM_KEY], le décode depuis
     * le format JSON, puis le convertit en une liste de configurations distantes [RemoteAdConfig]
     * afin que ces dernières soient après exploitable par l’application.
     *
     * @return Liste des configurations publicitaires si la lecture et le décodage réussissent,
     *  sinon `null`.
     */
    private fun readRemoteAdConfigs(): List<RemoteAdConfig>? {
        // Lit la valeur brute (JSON) du paramètre Firebase Remote Config correspondant aux
        // configurations publicitaires.
        val jsonValue = reader.getString(AD_UNITS_PARAM_KEY)
        // An unset or blank parameter counts as "no configuration" and returns early without a
        // warning. Only non-blank values that fail to decode get logged below.
        if (jsonValue.isBlank()) return null

        // Désérialise la valeur JSON en une liste de `RemoteAdConfig`.
        return try {
            // SerializationException extends IllegalArgumentException, so this catch covers both
            // malformed JSON and a shape that does not match the list type. A single bad entry
            // fails the whole decode, so every ad loses its configuration, not just that one.
            reader.json.decodeFromString<List<RemoteAdConfig>>(jsonValue)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Format JSON invalide pour le paramètre Firebase `$AD_UNITS_PARAM_KEY`")
            // Callers cannot tell this case from a blank parameter. Either way, getAdConfig
            // returns null for every identifier.
            return null
        }
    }
}
