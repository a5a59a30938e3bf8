package fr.galrotec.library.autocomplete

import android.os.Handler
import android.os.Message
import androidx.lifecycle.LiveData
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.viewmodel.Resource
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Gère les délais pour l'autocomplétion
 *
 */
class AutocompletionHandler(
    autocompletionInteractor: AutocompletionInteractor
) : Handler() {
    interface AutocompletionInteractor {
        val autocompletionHandler: AutocompletionHandler
        val autocompletionResource: Resource<AutocompletionItemSections?>
        val suggestionAction: LiveData<AutocompletionSuggestionAction?>

        /**
         * 1 - Récupérer la recherche associée à l'item d'autocomplétion
         * 2 - Enregistrer le temps de recherche
         * 3 - Enregistrer la recherche effectuée
         * 4 - Enregistrer l'item sélectionné dans la recherche
         * 5 - Lancer la recherche d'itinéraire
         *
         * @param origin           - l'origine de la sélection d'un des éléments d'autocomplétion
         * @param suggestionSection - la section d'où l'utilisateur a sélectionné l'item
         * @param itemPosition      - la position de l'item sélectionné
         */
        fun onAutocompletionItemSelection(
            origin: AutocompletionOrigin,
            suggestionSection: Int,
            itemPosition: Int
        )

        /**
         * Selection automatique du premier item de la liste d'autocompletion
         *
         * @param origin - l'origine de la sélection d'un des éléments d'autocomplétion
         * @return true si un item a été sélectionné, sinon false
         */
        fun selectFirstResult(origin: AutocompletionOrigin): Boolean

        /**
         * Marquer les éventuelles actions sur un emplacement de suggestion d'autocomplétion.
         *
         * @param actionPosition la position de la suggestion
         */
        fun onAutocompletionItemActions(actionPosition: Int)

        /**
         * Détecter que l'autocompletion n'a fourni aucun résultat
         *
         * @param origin      - Provenance du déclenchement d'interaction avec l'autocomplétion
         * @param query       -  le contenu de recherche de l'utilisateur
         * @param isFiltering - Vrai si un filtre est en cours sur l'autocomplétion
         */
        fun checkUnsuccessfulSearch(origin: AutocompletionOrigin, query: String, isFiltering: Boolean)

        /**
         * Planifie l'autocomplétion d'un terme auprès du serveur de routing
         *
         * @param query - le terme de recherche
         */
        fun launchAutocomplete(query: String)

        /**
         * Configuration de l'autocompletion
         *
         * @param configuration - la configuration
         */
        fun configure(configuration: IsAutocompletionConfiguration)

        /**
         * Annule toutes les opérations en cours de construction d'icones d'autocomplétion.
         *
         */
        fun cancelAutocompleteItemIconsJobs()

        /**
         * Génère les icones destinées à un item d'autocomplétion et les transmets à travers le Callback onItemIconBuilt().
         *
         * @param item           l'item d'autocomplétion racine.
         * @param onItemIconBuilt le callback destiné à être informé du succès ou de l'echec de la création de l'icone.
         */
        fun buildAutocompleteItemIcons(item: AutocompletionItem, onItemIconBuilt: (CharSequence?) -> Unit)
    }

    /**
     * Held weakly so the handler and its queued messages do not keep the interactor alive. Every
     * use must handle a null result.
     */
    private val interactorRef: WeakReference<AutocompletionInteractor>
    var isEnabled: Boolean = true
    private fun getInteractor(): AutocompletionInteractor? {
        return interactorRef.get()
    }

    /**
     * Planifie l'autocomplétion d'un terme auprès du serveur de routing
     *
     * @param searchValue - le terme de recherche
     */
    fun handleAutocompletion(searchValue: String) {
        // A disabled handler schedules nothing new, but a message already queued still fires,
        // because handleMessage does not check isEnabled.
        when {
            !isEnabled -> {
                Timber.d("Déclenchement de l'autocomplétion désactivé.")
            }
            // If the interactor has been collected, the call is silently dropped and nothing is
            // scheduled.
            getInteractor() != null -> {
                // On supprime les messages précédents planifiés car l'utilisateur tape trop rapidement ...
                removeMessages(AUTOCOMPLETE_MESSAGE_WHAT)
                sendMessageDelayed(
                    obtainMessage(
                        AUTOCOMPLETE_MESSAGE_WHAT, searchValue
                    ), AUTOCOMPLETE_DELAY_MILLIS
                )
            }
        }
    }

    /**
     * Gestion du timer avant de déclencher l'autocomplétion.
     *
     * @see AUTOCOMPLETE_MESSAGE_WHAT
     * @see AUTOCOMPLETE_DELAY_MILLIS
     */
    override fun handleMessage(msg: Message) {
        // Only messages queued by handleAutocompletion carry this what, and their obj is always a
        // String, so the cast holds. Any other what is ignored.
        if (msg.what == AUTOCOMPLETE_MESSAGE_WHAT) {
            val interactor = getInteractor()
            if (interactor != null) {
                interactor.launchAutocomplete(msg.obj as String)
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     * handleMessage, and therefore launchAutocomplete, runs on that thread.
     */
    companion object {
        /**
         * Constante utilisée pour du déclenchement de l'autocomplétion
         *
         * @see handleMessage
         */
        private const val AUTOCOMPLETE_MESSAGE_WHAT = 1

        /**
         * Déclenche l'autocomplétion après un délai.
         *
         * Evite de déclencher l'autocomplétion sur chaque édition.
         *
         * @see AUTOCOMPLETE_MESSAGE_WHAT
         */
        private const val AUTOCOMPLETE_DELAY_MILLIS = 150L
    }

    init {
        interactorRef = WeakReference(autocompletionInteractor)
    }
}
