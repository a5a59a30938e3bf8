package fr.galrotec.feature.referential.repository

import androidx.annotation.WorkerThread
import fr.galrotec.library.api.mapix.MapixEnvConfig
import fr.galrotec.library.api.mapix.MapixWS
import fr.galrotec.library.api.mapix.model.ChangeLogItem
import fr.galrotec.library.api.mapix.model.ReferentialInfos
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Gestionnaire de récupération de données sur Mapix.
 */
@Singleton
class MapixRepository @Inject constructor(
    private val mapixWS: MapixWS,
    private val envConfig: MapixEnvConfig
) {

    /**
     * Lance un appel API pour récupérer la liste des ajouts au changelogs du référentiel.
     *
     * @param lang Langue en code ISO 639-1.
     *
     * @return Liste des éléments du changelog.
     * @throws IOException, IllegalStateException
     */
    @WorkerThread
    @Throws(IOException::class)
    fun callGetChangelog(lang: String): List<ChangeLogItem>? {
        // The "{lang}" placeholder takes the ISO 639-1 code as given, so "fr" gives the French
        // changelog URL. lang is not checked first.
        val target = envConfig.mapixChangelogUrl.replace("{lang}", lang)
        val response = mapixWS.getChangelog(target).execute()
        // A failed call becomes an IOException. The error messages, which may be null, go only
        // into its text.
        if (!response.successful) {
            throw IOException("Réponse infructueuse : `${response.error?.messages}`")
        } else {
            val data = response.data
            if (data == null) {
                Timber.e("Erreur dans la récupération des changelogs du référentiel : information reçue vide.")
                throw IllegalStateException("Réponse vide : $response")
            } else {
                Timber.d("Changelog disponible : %s", data)
                return data
            }
        }
    }

    /**
     * Lance un appel API pour récupérer un fichier distant de la base de données.
     *
     * @param url URL directe du fichier à récupérer, ou juste son nom si appel local.
     *            Attention, ne pas inclure l'URL de téléchargement de Mapix.
     *
     * @return Contenu du fichier appelé.
     * @throws IOException, IllegalStateException
     */
    @WorkerThread
    @Throws(IOException::class)
    fun callGetDatabaseFile(url: String): InputStream {
        Timber.d("Téléchargement de %s", url)
        val response = mapixWS.getDatabaseFile(url).execute()
        if (!response.successful) {
            throw IOException("Réponse infructueuse : `${response.error?.messages}`")
        } else {
            val data: ResponseBody? = response.data
            // A zero length counts as empty, but OkHttp reports -1 when the length is unknown, so
            // such a body passes this check and is returned.
            if (data == null || data.contentLength() == 0L) {
                Timber.e("Erreur dans la récupération du référentiel : fichier téléchargé vide.")
                // IllegalStateException is unchecked and is not listed in @Throws, so callers that
                // catch only IOException will not stop it.
                throw IllegalStateException("Réponse vide : $response")
            } else {
                // The stream is handed over still open. The caller owns it and must close it,
                // which also releases the response body.
                return data.byteStream()
            }
        }
    }

    /**
     * Lance un appel API pour récupérer des informations sur la version de la base de données
     * disponible sur Mapix.
     *
     * @return Informations de version du référentiel.
     * @throws IOException, IllegalStateException
     */
    @WorkerThread
    @Throws(IOException::class)
    fun callGetVersionInfos(): ReferentialInfos {
        val response = mapixWS.getVersionInfos(envConfig.mapixInfoUrl).execute()
        if (!response.successful) {
            throw IOException("Réponse infructueuse : `${response.error?.messages}`")
        } else {
            val data: ReferentialInfos? = response.data
            if (data == null) {
                Timber.e("Erreur dans la récupération des informations du référentiel : information reçue vide.")
                throw IllegalStateException("Réponse vide : $response")
            } else {
                Timber.d("Dernier référentiel disponible : %s", data)
                return data
            }
        }
    }
}
