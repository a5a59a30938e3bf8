package fr.galrotec.feature.aroundme.ui.model

import androidx.annotation.StringRes
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem

/**
 * Représente une entrée dans la liste de recherche.
 */
sealed interface SearchItem {

    /**
     * Section d'en-tête avec un texte relatif.
     *
     * @param title Le titre associé à l'en-tête.
     */
    data class Header(@StringRes val title: Int) : SearchItem

    /**
     * Représente une entrée dans la liste.
     *
     * @param position Sa position dans la liste.
     * @param data Les informations de l'entrée.
     */
    data class Item(val position: Int, val data: AutocompletionItem) : SearchItem
}
