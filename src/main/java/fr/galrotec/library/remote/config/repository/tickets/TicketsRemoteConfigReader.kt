package fr.galrotec.library.remote.config.repository.tickets

import fr.galrotec.library.remote.config.models.TicketsCatalogNotices
import fr.galrotec.library.remote.config.models.TicketsCatalogProductsNotices
import fr.galrotec.library.remote.config.models.TicketsDisplayJoDisclaimer
import fr.galrotec.library.remote.config.models.TicketsReportIssueConfig
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import timber.log.Timber

/**
 * Récupère les messages en ligne et les autres paramètres de configuration pour le module TICKETS.
 */
class TicketsRemoteConfigReader @Inject constructor(
    private val reader: RemoteConfigReader,
) {
    /**
     * Récupère le model de l'annonce pour le catalogue de tickets
     *
     * @param key clé Firebase pour récupérer l'annonce dans le remote config
     * @return l'annonce, ou une annonce vide si elle n'existe pas ou si le paramètre est mal formaté.
     */
    fun getCatalogNotice(key: String): TicketsCatalogNotices =
        reader.getString(key)
            .takeIf { it.isNotBlank() }
            ?.let { content ->
                try {
                    // kotlinx SerializationException extends IllegalArgumentException, so
                    // malformed or wrongly typed JSON is logged instead of crashing. The decoded
                    // object is then replaced by the empty notice.
                    reader.json.decodeFromString<TicketsCatalogNotices>(content)
                } catch (error: IllegalArgumentException) {
                    Timber.w(error, "Format JSON invalide pour le paramètre Firebase `$key`")
                    // null joins the blank-value path, so invalid and missing configs give the
                    // same empty notice.
                    null
                }
            }
            ?: TicketsCatalogNotices()

    /**
     * Récupère les modèles pour l'annonce de pass-tickets sur le catalogue produit
     *
     * @param key clé Firebase pour récupérer l'annonce dans le remote config
     * @return l'annonce, ou une annonce vide si elle n'existe pas ou si le paramètre est mal formaté.
     */
    fun getCatalogProductsNotice(key: String): TicketsCatalogProductsNotices =
        reader.getString(key)
            .takeIf { it.isNotBlank() }
            ?.let { content ->
                try {
                    // Same fallback as getCatalogNotice. A blank, absent or invalid value yields a
                    // notice with all, ticket and pass null.
                    reader.json.decodeFromString<TicketsCatalogProductsNotices>(content)
                } catch (error: IllegalArgumentException) {
                    Timber.w(error, "Format JSON invalide pour le paramètre Firebase `$key`")
                    null
                }
            }
            ?: TicketsCatalogProductsNotices()

    /**
     * Récupère les paramètres pour les signalements de bug sur les billets
     */
    internal fun getReportIssueConfig(key: String): TicketsReportIssueConfig =
        reader.getString(key)
            .takeIf { it.isNotBlank() }
            ?.let { content ->
                try {
                    // A blank, absent or invalid value yields a non-closable config with no
                    // questions.
                    reader.json.decodeFromString<TicketsReportIssueConfig>(content)
                } catch (error: IllegalArgumentException) {
                    Timber.w(error, "Format JSON invalide pour le paramètre Firebase `$key`")
                    null
                }
            }
            ?: TicketsReportIssueConfig(enable = false, typeFormUrl = null)

    /**
     * Récupère les paramètres d'affichage de l'avertissement JO
     */
    fun getDisplayJoDisclaimer(key: String): TicketsDisplayJoDisclaimer =
        reader.getString(key)
            .takeIf { it.isNotBlank() }
            ?.let { content ->
                try {
                    // Same fallback as the other readers: a blank, absent or invalid value yields
                    // a disclaimer with every section null.
                    reader.json.decodeFromString<TicketsDisplayJoDisclaimer>(content)
                } catch (error: IllegalArgumentException) {
                    Timber.w(error, "Format JSON invalide pour le paramètre Firebase `$key`")
                    null
                }
            }
            ?: TicketsDisplayJoDisclaimer(home = null, catalog = null, catalogJop = null)
}
