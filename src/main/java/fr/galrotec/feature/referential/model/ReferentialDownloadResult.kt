package fr.galrotec.feature.referential.model

/**
 * Types possibles des résultats lors du téléchargement d'une mise à jour du référentiel.
 */
sealed class ReferentialDownloadResult {

    /**
     * Le téléchargement a été annulé.
     * L'erreur a déjà été traitée, il n'y a rien d'autre à faire.
     */
    object Cancelled : ReferentialDownloadResult()

    /**
     * Un nouveau référentiel a été téléchargé.
     * Le fichier final est déjà enregistré dans le dossier adéquat. Il ne reste plus qu'à l'installer.
     */
    object Downloaded : ReferentialDownloadResult()

    /**
     * Le téléchargement du référentiel a été annulé à cause d'un problème de version logicielle.
     * La mise à jour de l'application est obligatoire pour pouvoir continuer.
     *
     * @param changelog Liste des nouveautés des versions logicielles
     *                  à partir de la version actuelle de l'application.
     */
    data class ForceUpdate(val changelog: String?) : ReferentialDownloadResult()
}
